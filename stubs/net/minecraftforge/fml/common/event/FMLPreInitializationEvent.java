// Stand-in for Minecraft 1.10.2 with Forge: FMLPreInitializationEvent.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Has fewer getters than Forge's event, which also offers getModLog and
 * getModConfigurationDirectory.
 */
public class FMLPreInitializationEvent {
    private final ModMetadata metadata;
    private final File configFile;
    private final ASMDataTable asmData;
    private final Side side;

    public FMLPreInitializationEvent(ModMetadata metadata, File configFile, ASMDataTable asmData, Side side) {
        this.metadata = metadata;
        this.configFile = configFile;
        this.asmData = asmData;
        this.side = side;
    }

    public ModMetadata getModMetadata() {
        return metadata;
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }

    public ASMDataTable getAsmData() {
        return asmData;
    }

    public Side getSide() {
        return side;
    }
}
