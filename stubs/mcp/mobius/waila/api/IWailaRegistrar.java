// Stand-in for Waila (mcp.mobius.waila): IWailaRegistrar, handed to the registration a mod names in its IMC.
package mcp.mobius.waila.api;

public interface IWailaRegistrar {
    /** Adds an on/off option under "modules"; providers read it through ConfigHandler.getConfig("modules", key, ...). */
    void addConfig(String modName, String key, boolean defaultValue);

    void registerBodyProvider(IWailaDataProvider provider, Class<?> target);

    void registerNBTProvider(IWailaDataProvider provider, Class<?> target);
}
