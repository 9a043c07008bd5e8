// Stand-in for Waila (mcp.mobius.waila): the registrar; it calls back the registration a mod names in its IMC
// and asks the registered providers for the body lines and the NBT of the block a player looks at.
package mcp.mobius.waila.api.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;
import mcp.mobius.waila.api.IWailaRegistrar;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLInterModComms;

public class ModuleRegistrar implements IWailaRegistrar {
    public static final ModuleRegistrar instance = new ModuleRegistrar();
    public final Map<Class<?>, List<IWailaDataProvider>> bodyProviders = new LinkedHashMap<>(), nbtProviders = new LinkedHashMap<>();

    @Override
    public void addConfig(String modName, String key, boolean defaultValue) {
        ConfigHandler.instance.addConfig("modules", key, defaultValue);
    }

    @Override
    public void registerBodyProvider(IWailaDataProvider provider, Class<?> target) {
        bodyProviders.computeIfAbsent(target, k -> new ArrayList<>()).add(provider);
    }

    @Override
    public void registerNBTProvider(IWailaDataProvider provider, Class<?> target) {
        nbtProviders.computeIfAbsent(target, k -> new ArrayList<>()).add(provider);
    }

    /** The IMC messages sent to Waila: "register" names a static method "package.Class.method" taking the registrar. */
    public void handleIMC(List<FMLInterModComms.IMCMessage> messages) throws ReflectiveOperationException {
        for (FMLInterModComms.IMCMessage message : messages) {
            if (message.key.equals("register") && message.isStringMessage()) {
                String name = message.getStringValue();
                int dot = name.lastIndexOf('.');
                Class.forName(name.substring(0, dot)).getMethod(name.substring(dot + 1), IWailaRegistrar.class).invoke(null, this);
            }
        }
    }

    /** The client side: the body lines of the block at pos, as the body providers for its block or tile give them. */
    public List<String> getBody(EntityPlayer player, World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        TileEntity te = world.func_175625_s(pos);
        IWailaDataAccessor accessor = new IWailaDataAccessor() {
            @Override
            public EntityPlayer getPlayer() {
                return player;
            }

            @Override
            public Block getBlock() {
                return state.func_177230_c();
            }

            @Override
            public int getMetadata() {
                return state.func_177230_c().func_176201_c(state);
            }

            @Override
            public TileEntity getTileEntity() {
                return te;
            }
        };
        List<String> tip = new ArrayList<>();
        for (IWailaDataProvider provider : providers(bodyProviders, state.func_177230_c(), te))
            tip = provider.getWailaBody(null, tip, accessor, ConfigHandler.instance);
        return tip;
    }

    /** The server side: the NBT the NBT providers write for the block at pos. */
    public NBTTagCompound getNBTData(EntityPlayerMP player, World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        NBTTagCompound tag = new NBTTagCompound();
        for (IWailaDataProvider provider : providers(nbtProviders, world.func_180495_p(pos).func_177230_c(), te))
            tag = provider.getNBTData(player, te, tag, world, pos);
        return tag;
    }

    List<IWailaDataProvider> providers(Map<Class<?>, List<IWailaDataProvider>> map, Block block, TileEntity te) {
        List<IWailaDataProvider> list = new ArrayList<>();
        for (Map.Entry<Class<?>, List<IWailaDataProvider>> entry : map.entrySet())
            if (entry.getKey().isInstance(block) || entry.getKey().isInstance(te))
                list.addAll(entry.getValue());
        return list;
    }
}
