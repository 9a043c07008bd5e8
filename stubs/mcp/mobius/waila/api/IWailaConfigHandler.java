// Stand-in for Waila (mcp.mobius.waila): IWailaConfigHandler.
package mcp.mobius.waila.api;

public interface IWailaConfigHandler {
}
