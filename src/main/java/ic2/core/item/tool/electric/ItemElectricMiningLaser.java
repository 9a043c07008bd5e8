/*
 * Implements a handheld electric laser with eight firing modes, kept as the int "Mode" in the
 * stack's NBT and used as an index into modeCost, getLaserMode, getMiningLaser and
 * getMiningLaserSound. A right-click either cycles the mode while the mode-switch key is held, or
 * draws energy and builds an EntityMiningLaser. The laser is first posted to the Forge event bus
 * as a LaserShootEvent so listeners can cancel it, and is spawned only if they do not. Horizontal
 * mode 3 fires from onItemUseFirst against a clicked block, and tracking mode 7 needs an entity
 * target found by a ray trace. After a shot the mode number is sent as an item event, and
 * onNetworkEvent turns it into a sound. The item also serves as a mining drill, and onLoad
 * registers TurretDispenserHandler so a dispenser can fire it through a shared fake player and
 * refill it from a storage block behind.
 */
package ic2.core.item.tool.electric;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IMiningDrill;
import ic2.api.event.LaserEvent;
import ic2.api.item.ElectricItem;
import ic2.api.network.INetworkItemEventListener;
import ic2.api.tile.IEnergyStorage;
import ic2.core.IC2;
import ic2.core.entity.misc.EntityMiningLaser;
import ic2.core.entity.misc.EntityTrackingMiningLaser;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.platform.textures.obj.ICustomItemCameraTransform;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;
import ic2.core.util.obj.ToolTipType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockDispenser;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityDragonPart;
import net.minecraft.entity.item.EntityEnderCrystal;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElectricMiningLaser extends ItemIC2 implements INetworkItemEventListener, IDamagelessElectricItem, IMiningDrill, ICustomItemCameraTransform, IBootable {
    // Energy cost per shot, indexed by laser mode
    public static final int[] modeCost = new int[]{1250, 100, 5000, 0, 2500, 10000, 5000, 10000};

    public ItemElectricMiningLaser() {
        this.setUnlocalizedName(Ic2ItemLang.miningLaser);
        this.func_77625_d(1);
    }

    @Override
    public void onLoad() {
        // Registers TurretDispenserHandler as this item's dispenser behaviour, so a dispenser
        // holding the laser runs its func_82487_b.
        BlockDispenser.field_149943_a.func_82595_a(this, new TurretDispenserHandler());
    }

    public List<Integer> getValidVariants() {
        // Only metadata 0 exists, so the creative list and models deal with a single variant.
        return Arrays.asList(0);
    }

    public boolean hasCustomTransform(int meta) {
        return true;
    }

    public ResourceLocation getCustomTransform(int meta) {
        return new ResourceLocation("minecraft:models/item/handheld");
    }

    public int getTextureEntry(int meta) {
        return 38;
    }

    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        super.onSortedItemToolTip(stack, player, debugTooltip, tooltip, sortedTooltip);
        // The stored Mode is read without creating a tag and shown by its locale name from
        // getLaserMode.
        tooltip.add(Ic2InfoLang.laserMode.getLocalizedFormatted(this.getLaserMode(StackUtil.getNbtData(stack).func_74762_e("Mode"))));

        List<String> ctrlList = sortedTooltip.get(ToolTipType.Ctrl);
        ctrlList.add(Ic2Lang.onItemRightClick.getLocalized());
        ctrlList.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(2), Ic2InfoLang.miningLaserModes));

    }

    /**
     * The order 0 to 7 matches modeCost and getMiningLaserSound; any other value falls back to
     * nullKey.
     */
    public LocaleComp getLaserMode(int mode) {
        switch(mode) {
            case 0:
                return Ic2InfoLang.laserModeMining;
            case 1:
                return Ic2InfoLang.laserModeLowFocus;
            case 2:
                return Ic2InfoLang.laserModeLongRange;
            case 3:
                return Ic2InfoLang.laserModeHorizontal;
            case 4:
                return Ic2InfoLang.laserModeSuperHeat;
            case 5:
                return Ic2InfoLang.laserModeScatter;
            case 6:
                return Ic2InfoLang.laserModeExplosive;
            case 7:
                return Ic2InfoLang.laserModeTracking;
            default:
                return Ic2Lang.nullKey;
        }
    }

    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // The rendering side returns SUCCESS without reading NBT or touching energy, so mode
        // changes, energy use and spawning happen only on the other side.
        if(IC2.platform.isRendering()) {
            return new ActionResult(EnumActionResult.SUCCESS, itemStackIn);
        } else {
            // getOrCreateNbtData is needed here because the mode may be written back below.
            NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemStackIn);
            int mode = nbt.func_74762_e("Mode");
            if(IC2.keyboard.isModeSwitchKeyDown(playerIn)) {
                // Wraps after the last mode: from 7, (7 + 1) % 8 gives 0.
                mode = (mode + 1) % 8;
                nbt.func_74768_a("Mode", mode);
                IC2.platform.messagePlayer(playerIn, Ic2InfoLang.laserMode, new Object[]{this.getLaserMode(mode)});
                // Switching modes consumes the click, so no shot is fired on the same use.
                return new ActionResult(EnumActionResult.SUCCESS, itemStackIn);
            } else if(mode != 3 && mode != 7) {
                // Energy is drawn before the laser is built; if the stack can't pay, PASS is
                // returned and nothing spawns. In scatter mode one charge of modeCost[5] pays for
                // the whole volley.
                if(!ElectricItem.manager.use(itemStackIn, modeCost[mode], playerIn)) {
                    return new ActionResult(EnumActionResult.PASS, itemStackIn);
                } else if(mode == 5) {
                    // Scatter mode fires a 5x5 fan of lasers spread in yaw and pitch
                    boolean didShoot = false;

                    // Twenty-five lasers in total; offsets step by 20, giving -40, -20, 0, 20 and
                    // 40 degrees on each axis, and each beam gets its own event so listeners may
                    // cancel single beams.
                    for(int x = -2; x <= 2; ++x) {
                        for(int y = -2; y <= 2; ++y) {
                            EntityMiningLaser laser = this.getMiningLaser(mode, worldIn, playerIn, (double)playerIn.field_70177_z + (double)(20 * x), (double)playerIn.field_70125_A + (double)(20 * y));
                            LaserEvent.LaserShootEvent event = new LaserEvent.LaserShootEvent(worldIn, laser, playerIn, laser.range, laser.power, laser.blockBreaks, laser.explosive, laser.smelt, itemStackIn);
                            MinecraftForge.EVENT_BUS.post(event);
                            if(!event.isCanceled()) {
                                worldIn.func_72838_d(laser);
                                didShoot = true;
                            }
                        }
                    }

                    // The sound event goes out once for the whole volley.
                    IC2.network.get().initiateItemEvent(playerIn, itemStackIn, mode, true);
                    // FAIL only when every beam was cancelled; the energy was already taken either
                    // way.
                    return new ActionResult(didShoot ? EnumActionResult.SUCCESS : EnumActionResult.FAIL, itemStackIn);
                } else {
                    // Yaw and pitch of 0 are passed, but only mode 5 in getMiningLaser uses them.
                    EntityMiningLaser laser = this.getMiningLaser(mode, worldIn, playerIn, 0.0D, 0.0D);
                    // A null laser means getMiningLaser had no case for this mode, and the click
                    // passes through.
                    if(laser != null) {
                        LaserEvent.LaserShootEvent event = new LaserEvent.LaserShootEvent(worldIn, laser, playerIn, laser.range, laser.power, laser.blockBreaks, laser.explosive, laser.smelt, itemStackIn);
                        MinecraftForge.EVENT_BUS.post(event);
                        if(event.isCanceled()) {
                            return new ActionResult(EnumActionResult.FAIL, itemStackIn);
                        } else {
                            worldIn.func_72838_d(laser);
                            IC2.network.get().initiateItemEvent(playerIn, itemStackIn, mode, true);
                            return new ActionResult(EnumActionResult.SUCCESS, itemStackIn);
                        }
                    } else {
                        return new ActionResult(EnumActionResult.PASS, itemStackIn);
                    }
                }
            } else {
                if(mode == 7) {
                    // Tracking mode looks for an entity along the player's view with a reach of
                    // 60.
                    RayTraceResult result = rayTraceEntities(worldIn, playerIn, false, 60.0D);
                    if(result != null && result.field_72313_a == RayTraceResult.Type.ENTITY) {
                        // Only living entities, dragon parts and ender crystals qualify; any other
                        // entity hit falls through to SUCCESS with no shot and no message.
                        if(result.field_72308_g instanceof EntityLivingBase || result.field_72308_g instanceof EntityDragonPart || result.field_72308_g instanceof EntityEnderCrystal) {
                            if(ElectricItem.manager.use(itemStackIn, modeCost[mode], playerIn)) {
                                // The tracking laser is built directly with its fixed parameters
                                // and the hit entity as target, not through getMiningLaser.
                                EntityMiningLaser laser = new EntityTrackingMiningLaser(worldIn, playerIn, 4.0F, 64.0F, 5, result.field_72308_g);
                                LaserEvent.LaserShootEvent event = new LaserEvent.LaserShootEvent(worldIn, laser, playerIn, laser.range, laser.power, laser.blockBreaks, laser.explosive, laser.smelt, itemStackIn);
                                MinecraftForge.EVENT_BUS.post(event);
                                // canHitPlayer is checked after the event and after energy is
                                // drawn, so a refused target still costs modeCost[7].
                                if(event.isCanceled() || !laser.canHitPlayer(result)) {
                                    return new ActionResult(EnumActionResult.FAIL, itemStackIn);
                                }

                                worldIn.func_72838_d(laser);
                                IC2.network.get().initiateItemEvent(playerIn, itemStackIn, mode, true);
                            }
                        }
                    } else {
                        // The message is sent only when the trace finds no entity at all.
                        IC2.platform.messagePlayer(playerIn, Ic2InfoLang.laserNeedsTarget, new Object[0]);
                    }

                    return new ActionResult(EnumActionResult.SUCCESS, itemStackIn);
                } else {
                    // Mode 3 passes here so the block click in onItemUseFirst does the work.
                    return new ActionResult(EnumActionResult.PASS, itemStackIn);
                }
            }
        }
    }

    /**
     * Acts only in mode 3 with the mode-switch key up; every other case returns PASS so
     * func_77659_a handles the click.
     */
    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        int mode = StackUtil.getNbtData(stack).func_74762_e("Mode");
        if(IC2.keyboard.isModeSwitchKeyDown(player)) {
            return EnumActionResult.PASS;
        } else if(mode != 3) {
            return EnumActionResult.PASS;
        } else {
            // Horizontal mode only fires when the clicked block is roughly at eye level
            if(Math.abs(player.field_70163_u + player.func_70047_e() - 0.1D - (pos.func_177956_o() + 0.5D)) < 1.5D) {
                // The aim test above compares eye height less 0.1 with the block's centre: an eye
                // at 65.52 against a block at y 65 (centre 65.5) differs by 0.02 and passes, while
                // a block at y 63 (centre 63.5) differs by 2.02 and fails. Horizontal shots cost a
                // flat 3000 rather than the modeCost entry.
                if(!ElectricItem.manager.canUse(stack, 3000.0D)) {
                    return EnumActionResult.PASS;
                }

                // canUse runs before this check so both sides agree on PASS when charge is short;
                // only the non-rendering side spends and spawns.
                if(IC2.platform.isRendering()) {
                    return EnumActionResult.PASS;
                }

                if(ElectricItem.manager.use(stack, 3000.0D, player)) {
                    // The laser gets the player's yaw, a pitch of 0 and the clicked block's centre
                    // height, so it travels level at that block's height.
                    EntityMiningLaser laser = new EntityMiningLaser(world, player, 1.5F, 5.0F, Integer.MAX_VALUE, false, player.field_70177_z, 0.0D, pos.func_177956_o() + 0.5F);
                    if(laser != null) {
                        LaserEvent.LaserShootEvent event = new LaserEvent.LaserShootEvent(world, laser, player, laser.range, laser.power, laser.blockBreaks, laser.explosive, laser.smelt, stack);
                        MinecraftForge.EVENT_BUS.post(event);
                        if(event.isCanceled()) {
                            return EnumActionResult.FAIL;
                        }

                        world.func_72838_d(laser);
                        // Mode 3 is sent so onNetworkEvent plays the plain mining sound.
                        IC2.network.get().initiateItemEvent(player, stack, 3, true);
                        return EnumActionResult.SUCCESS;
                    }
                }

                return EnumActionResult.PASS;
            } else {
                // A block too far above or below eye level costs nothing, gives a message and
                // FAIL.
                IC2.platform.messagePlayer(player, Ic2InfoLang.laserWrongAim, new Object[0]);
                return EnumActionResult.FAIL;
            }
        }
    }

    /**
     * Builds the laser for the point-and-shoot modes with per-mode numeric parameters; mode 4 adds
     * a trailing true, mode 6 sets the boolean to true, and only mode 5 forwards yaw and pitch.
     * Modes 3, 7 and unknown values return null because those lasers are built elsewhere.
     */
    public EntityMiningLaser getMiningLaser(int mode, World world, EntityPlayer player, double yaw, double pitch) {
        switch(mode) {
            case 0:
                return new EntityMiningLaser(world, player, 2.0F, 5.0F, Integer.MAX_VALUE, false);
            case 1:
                return new EntityMiningLaser(world, player, 1.1F, 5.0F, 1, false);
            case 2:
                return new EntityMiningLaser(world, player, 2.0F, 32.0F, Integer.MAX_VALUE, false);
            case 3:
            case 7:
            default:
                return null;
            case 4:
                return new EntityMiningLaser(world, player, 2.0F, 8.0F, Integer.MAX_VALUE, false, true);
            case 5:
                return new EntityMiningLaser(world, player, 2.0F, 12.0F, Integer.MAX_VALUE, false, yaw, pitch);
            case 6:
                return new EntityMiningLaser(world, player, 2.0F, 12.0F, Integer.MAX_VALUE, true);
        }
    }

    public void onNetworkEvent(ItemStack stack, EntityPlayer player, int event) {
        // Event ids outside 0 to 7 are ignored, so no sound plays for them.
        if(event >= 0 && event < 8) {
            IC2.audioManager.playOnce(player, PositionSpec.Hand, this.getMiningLaserSound(event), true, IC2.audioManager.getDefaultVolume());
        }

    }

    /**
     * Modes 3, 4 and unknown ids reuse the plain mining sound, and tracking mode 7 reuses the
     * long-range sound.
     */
    public ResourceLocation getMiningLaserSound(int sound) {
        switch(sound) {
            case 0:
            default:
                return Ic2Sounds.miningLaser;
            case 1:
                return Ic2Sounds.miningLaserLowFocus;
            case 2:
                return Ic2Sounds.miningLaserLongRange;
            case 3:
                return Ic2Sounds.miningLaser;
            case 4:
                return Ic2Sounds.miningLaser;
            case 5:
                return Ic2Sounds.miningLaserScatter;
            case 6:
                return Ic2Sounds.miningLaserExplosive;
            case 7:
                return Ic2Sounds.miningLaserLongRange;
        }
    }

    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    /**
     * From full, 200000 pays for 160 mining-mode shots at 1250 each, or 20 scatter volleys at
     * 10000.
     */
    public double getMaxCharge(ItemStack stack) {
        return 200000.0D;
    }

    public int getTier(ItemStack stack) {
        return 2;
    }

    public double getTransferLimit(ItemStack stack) {
        return 120.0D;
    }

    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        // Both stacks start identical; one is drained and one filled, with Integer.MAX_VALUE as
        // amount and tier so each call empties or fills it in one step, giving empty and charged
        // entries.
        ItemStack empty = new ItemStack(this, 1, 0);
        ItemStack full = new ItemStack(this, 1, 0);
        ElectricItem.manager.discharge(empty, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false, false);
        ElectricItem.manager.charge(full, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
        subItems.add(empty);
        subItems.add(full);
    }

    public boolean isBasicDrill(ItemStack drill) {
        return false;
    }

    public int getExtraSpeed(ItemStack drill) {
        return 100;
    }

    public int getExtraEnergyCost(ItemStack drill) {
        return 80;
    }

    public void useDrill(ItemStack drill) {
        // Each drill use takes 250, the same amount canMine asks for, so canMine returning true
        // means useDrill can pay.
        ElectricItem.manager.discharge(drill, 250.0D, 2, true, false, false);
    }

    public boolean canMine(ItemStack drill) {
        return ElectricItem.manager.canUse(drill, 250.0D);
    }

    public boolean canMineBlock(ItemStack drill, IBlockState state, IBlockAccess access, BlockPos pos) {
        return true;
    }

    public double getDurabilityForDisplay(ItemStack stack) {
        // The bar value rises as charge falls: 50000 of 200000 gives 1 - 0.25 = 0.75.
        return 1.0D - ElectricItem.manager.getCharge(stack) / this.getMaxCharge(stack);
    }

    public boolean showDurabilityBar(ItemStack stack) {
        // The bar is shown unless the stack's NBT sets HideDurability.
        return !StackUtil.getNbtData(stack).func_74767_n("HideDurability");
    }

    public static class TurretDispenserHandler extends BehaviorDefaultDispenseItem {
        /**
         * Overridden with an empty body, so this hook of the default behaviour does nothing for
         * the laser.
         */
        protected void func_82485_a(IBlockSource source) {
        }

        protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
            int mode = StackUtil.getNbtData(stack).func_74762_e("Mode");
            // Modes 3 and 5 never fire from a dispenser; the stack comes back unchanged.
            if(mode != 3 && mode != 5) {
                // This only checks the charge; energy is drawn below, and only if a laser was
                // spawned.
                if(!ElectricItem.manager.canUse(stack, ItemElectricMiningLaser.modeCost[mode])) {
                    return stack;
                } else {
                    // The fake shooter is placed one block below the dispenser, then shifted one
                    // block toward the facing, on the centre of that block.
                    BlockPos basePos = source.func_180699_d().func_177977_b();
                    EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
                    // Example: a dispenser at (10, 64, 10) facing north gives basePos (10, 63, 10)
                    // and offset (10, 63, 9), so applyToPlayer puts the fake player at x 10.5, y
                    // 63, z 9.5.
                    BlockPos offset = basePos.func_177972_a(facing);
                    // A fake player stands in front of the dispenser as the laser's shooter
                    FakePlayer fake = FakePlayerFactory.getMinecraft((WorldServer)source.func_82618_k());
                    this.applyToPlayer(fake, offset);
                    // Yaw is set after applyToPlayer because that call resets rotation to zero.
                    fake.field_70177_z = facing.func_185119_l();
                    // Sideways facings aim level; down gets 90 and up gets -90 (the pitch is
                    // positive looking down).
                    fake.field_70125_A = facing.func_176740_k().func_176722_c()?0.0F:(facing.func_176743_c() == EnumFacing.AxisDirection.NEGATIVE?90:-90);
                    boolean didShoot = false;
                    if(mode == 7) {
                        // Only EntityMob subclasses are found, in a one-block box 21 blocks ahead
                        // of basePos grown by 21 on every side, so 43 blocks across.
                        List<EntityMob> mobs = source.func_82618_k().func_72872_a(EntityMob.class, (new AxisAlignedBB(basePos.func_177967_a(facing, 21))).func_186662_g(21.0D));
                        if(mobs.size() > 0) {
                            // One target is picked at random from the list with the world's random
                            // source.
                            EntityMiningLaser laser = new EntityTrackingMiningLaser(source.func_82618_k(), fake, 4.0F, 64.0F, 5, mobs.get(source.func_82618_k().field_73012_v.nextInt(mobs.size())));
                            laser.clearThrower();
                            source.func_82618_k().func_72838_d(laser);
                            didShoot = true;
                        }
                    } else {
                        // Reached for modes 0, 1, 2, 4 and 6, as 3 and 5 are filtered above and 7
                        // is handled by the tracking branch.
                        EntityMiningLaser laser = ((ItemElectricMiningLaser)stack.func_77973_b()).getMiningLaser(mode, source.func_82618_k(), fake, 0.0D, 0.0D);
                        if(laser != null) {
                            laser.clearThrower();
                            source.func_82618_k().func_72838_d(laser);
                            didShoot = true;
                        }
                    }

                    // The fake player from FakePlayerFactory is a shared instance, so it is
                    // returned to the origin block with zero rotation once the shot is spawned.
                    this.applyToPlayer(fake, BlockPos.field_177992_a);
                    if(didShoot) {
                        // The energy is charged to no entity, and only after a shot was spawned.
                        ElectricItem.manager.use(stack, ItemElectricMiningLaser.modeCost[mode], (EntityLivingBase)null);
                        // Recharging draws from the block directly behind the dispenser, opposite
                        // its facing.
                        this.tryRecharge(source.func_82618_k(), source.func_180699_d().func_177972_a(facing.func_176734_d()), stack);
                    }

                    // The same stack is returned, so the laser stays in the dispenser for the next
                    // pulse.
                    return stack;
                }
            } else {
                return stack;
            }
        }

        /**
         * Centres the player on the block in x and z, places it at the block's bottom in y, and
         * zeroes both rotation fields.
         */
        public void applyToPlayer(EntityPlayer player, BlockPos pos) {
            player.field_70165_t = pos.func_177958_n() + 0.5D;
            player.field_70163_u = pos.func_177956_o();
            player.field_70161_v = pos.func_177952_p() + 0.5D;
            player.field_70177_z = 0.0F;
            player.field_70125_A = 0.0F;
        }

        /**
         * Pulls energy from an IEnergyStorage tile at target into the stack and lowers the store
         * by what the stack accepted, if the world reports the position through func_175667_e.
         */
        public void tryRecharge(World world, BlockPos target, ItemStack stack) {
            if(world.func_175667_e(target)) {
                TileEntity tile = world.func_175625_s(target);
                if(tile instanceof IEnergyStorage) {
                    IEnergyStorage storage = (IEnergyStorage)tile;
                    int provided = storage.getStored();
                    if(provided > 0) {
                        // charge is offered the whole stored amount and returns what it took: a
                        // store of 10000 with a stack that accepts 4000 is set to 6000, and a full
                        // stack leaves it unchanged.
                        provided = (int)(provided - ElectricItem.manager.charge(stack, provided, Integer.MAX_VALUE, true, false));
                        storage.setStored(provided);
                    }
                }

            }
        }
    }
}
