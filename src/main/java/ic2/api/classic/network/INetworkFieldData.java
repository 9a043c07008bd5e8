package ic2.api.classic.network;

/**
 * A payload carried by a custom item event.
 */
public interface INetworkFieldData {
}
