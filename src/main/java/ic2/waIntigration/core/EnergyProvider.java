/*
 * Supplies Waila tooltip lines for IC2 tiles that expose info components. On the server,
 * getNBTData records which tile each player is watching, asks for initial GUI data when that tile
 * changes, and pushes GUI changes on every call. It also marks the player in skipping so
 * PlayerTickHandler keeps the watched tile. On the client, getWailaBody lists the tile's
 * components, filtered by the HUD mode and by Waila's per-type config. The HUD mode key cycles the
 * static mode, which is saved to config and read back by WailaConfigStuff.
 */
package ic2.waIntigration.core;

import com.google.common.base.Strings;

import ic2.api.classic.network.INetworkGuiDataProvider;
import ic2.api.classic.tile.IInfoTile;
import ic2.api.classic.tile.IInfoTile.InfoComponent;
import ic2.api.classic.tile.IInfoTile.InfoType;
import ic2.core.IC2;
import ic2.core.network.NetworkManager;
import ic2.core.platform.lang.components.base.LangComponentHolder.TranslationComp;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;
import mcp.mobius.waila.api.impl.ConfigHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EnergyProvider implements IWailaDataProvider {
	public static HudMode mode = HudMode.All;
	/**
	 * Debounce counter for the mode key: it is set to 20 after a switch and lowered by one on each
	 * getWailaBody call, so the key can switch again only after 20 more body calls.
	 */
	public int ticker = 0;
	public static Set<EntityPlayer> skipping = new HashSet<>();
	public static boolean ignoreWaila = false;

	@Override
	public ItemStack getWailaStack(IWailaDataAccessor accessor, IWailaConfigHandler config) {
		return new ItemStack(accessor.getBlock(), 1, accessor.getMetadata());
	}

	@Override
	public List<String> getWailaHead(ItemStack itemStack, List<String> currenttip, IWailaDataAccessor accessor,
			IWailaConfigHandler config) {
		return currenttip;
	}

	@Override
	public List<String> getWailaBody(ItemStack itemStack, List<String> currenttip, IWailaDataAccessor accessor,
			IWailaConfigHandler config) {
		EntityPlayer player = accessor.getPlayer();
		if (player == null) {
			return currenttip;
		}
		PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
		if (ticker > 0) {
			ticker--;
		}
		TileEntity te = accessor.getTileEntity();
		if (te instanceof IInfoTile) {
			// The key is checked before the Dissabled test, so it can still cycle the mode out of
			// Dissabled.
			if (handler.hudModeKeyDown && ticker == 0) {
				ticker = 20;
				switchMode(player);
			}
			if (mode == HudMode.Dissabled) {
				return currenttip;
			}
			// Without an EU reader the player gets the reader hint and no components.
			if (!handler.hasEUReader()) {
				currenttip.add(Ic2InfoLang.needEUReader.getLocalized());
				return currenttip;
			}
			List<InfoComponent> infoList = ((IInfoTile) te).getComponents();
			if (infoList == null || infoList.isEmpty()) {
				return currenttip;
			}
			for (InfoComponent info : infoList) {
				addToList(currenttip, info, config, player);
			}
		}
		return currenttip;
	}

	@Override
	public List<String> getWailaTail(ItemStack itemStack, List<String> currenttip, IWailaDataAccessor accessor,
			IWailaConfigHandler config) {
		return currenttip;
	}

	@Override
	public NBTTagCompound getNBTData(EntityPlayerMP player, TileEntity te, NBTTagCompound tag, World world,
			BlockPos pos) {
		if (player == null) {
			return tag;
		}

		NetworkManager manager = IC2.network.get();
		PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
		// Initial GUI data is requested only when the player starts watching a different tile;
		// later calls on the same tile send only the changes.
		if (handler.wailaWatching != te) {
			ticker = 0;
			if (te instanceof INetworkGuiDataProvider) {
				manager.requestInitialGuiData(player, (INetworkGuiDataProvider) te);
			}
			handler.wailaWatching = te;
		}
		// Marks the player as still looking, so the next 10-tick check in PlayerTickHandler leaves
		// wailaWatching set.
		skipping.add(player);
		manager.updateGuiChanges(player, te);
		return tag;
	}

	public void addToList(List<String> currenttip, InfoComponent info, IWailaConfigHandler config,
			EntityPlayer player) {
		InfoType type = info.getType();
		// A component is shown only when ignoreWaila is set or Waila's "modules" option for its
		// type is on (default off), and the current mode includes that type. Empty text is
		// dropped. The cast expects the handler to be Waila's ConfigHandler.
		if (ignoreWaila || ((ConfigHandler) config).getConfig("modules", type.getConfigID(), false)) {
			if (mode.isValid(type)) {
				String infoString = info.getDisplayText(player);
				if (!Strings.isNullOrEmpty(infoString)) {
					currenttip.add(infoString);
				}
			}
		}
	}

	public void switchMode(EntityPlayer player) {
		// Steps through the modes in declaration order and wraps around: from Dissabled, ordinal 7
		// of 8, val becomes 8, which resets to 0, that is All.
		int val = mode.ordinal() + 1;
		if (HudMode.values().length <= val) {
			val = 0;
		}
		mode = HudMode.values()[val];
		IC2.config.setValue("HudMode", mode.ordinal());
		IC2.platform.messagePlayer(player, Ic2InfoLang.switchedShowingMode, mode.getName());
	}

	public enum HudMode {
		All("tooltip.HudAll.name", InfoType.values()),
		ReceiverOnly("tooltip.SinkHudOnly.name", InfoType.ReceiveData, InfoType.EUUsage, InfoType.EUStorage,
				InfoType.EUTier),
		CableOnly("tooltip.WireHudOnly.name", InfoType.CableData),
		EmitterOnly("tooltip.SourceHudOnly.name", InfoType.EmitData, InfoType.EUProduction, InfoType.EUStorage,
				InfoType.EUTier),
		StorageOnly("tooltip.StorageHudOnly.name", InfoType.EUStorage, InfoType.EUTier),
		MachineOnly("tooltip.machineHudOnly.name", InfoType.EUStorage, InfoType.EUTier, InfoType.EUUsage,
				InfoType.MachineProgress, InfoType.Fuel),
		CustomOnly("tooltip.customHudOnly.name", InfoType.Custom),
		Dissabled("tooltip.HudDissabled.name");
		/**
		 * Field initializers run before the constructor body, so the set exists when addAll runs.
		 * Dissabled passes no types, so it rejects every type.
		 */
		Set<InfoType> infoType = EnumSet.noneOf(InfoType.class);
		LocaleComp comp;

		HudMode(String name, InfoType... types) {
			this.comp = new TranslationComp(name);
			infoType.addAll(Arrays.asList(types));
		}

		public String getName() {
			return comp.getLocalized();
		}

		public boolean isValid(InfoType type) {
			return infoType.contains(type);
		}
	}
}
