// Stand-in for Minecraft 1.10.2 with Forge: NetHandlerPlayServer (the packets a server player was sent, kept in order; no client reads them).
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

public class NetHandlerPlayServer {
    public final List<Packet<?>> sentPackets = new ArrayList<Packet<?>>();

    public void func_147359_a(Packet<?> packet) { sentPackets.add(packet); }
}
