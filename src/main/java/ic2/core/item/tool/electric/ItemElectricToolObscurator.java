/*
 * Acts as an electric tool that copies how one face of a clicked block looks into the stack's NBT
 * and later applies that look to other blocks by posting a RetextureEventClassic. Copying starts
 * in onItemUseFirst on the rendering side. It checks the clicked block's states and baked model,
 * collects one color per quad and sends an ObscuratorFieldData item event. onNetworkEvent checks
 * that data again, writes the Block, model, render, Side, Colors, Rotations and Layer tags, and
 * charges copyCost. Applying runs on the simulating side from those stored tags and charges
 * drawCost for each applied event. Right-click with the mode switch key edits the per-quad
 * rotations through the Layer index.
 */
package ic2.core.item.tool.electric;

import ic2.api.classic.event.RetextureEventClassic;
import ic2.api.classic.item.IElectricTool;
import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.item.base.BasicElectricItem;
import ic2.core.item.render.model.ObscuratorModel;
import ic2.core.network.fieldEvents.item.ObscuratorFieldData;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.IAdvancedTexturedItem;
import ic2.core.platform.textures.obj.ICustomItemCameraTransform;
import ic2.core.platform.textures.obj.ICustomModeledItem;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.util.helpers.ToolHelper;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.registry.IForgeRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElectricToolObscurator extends BasicElectricItem implements IStaticTexturedItem, IAdvancedTexturedItem, ICustomModeledItem,
        ICustomNetworkItemEventListener, IElectricTool, ICustomItemCameraTransform {

    /**
     * Filled by createResourceLocationForStack using the stack metadata as index.
     * getResourceLocationForStack then picks index 1 when the stack has a copied block and index 0
     * when it does not.
     */
    public ModelResourceLocation[] locations = new ModelResourceLocation[2];

    /**
     * Energy needed for one copy. onItemUseFirst only checks that it is available; onNetworkEvent
     * checks it again and spends it.
     */
    public static final int copyCost = 10_000;
    /**
     * Charged once per applied retexture event, so one all-faces application can cost up to 6 ×
     * 1,500 = 9,000.
     */
    public static final int drawCost = 1_500;

    public ItemElectricToolObscurator() {
        super();
        this.setUnlocalizedName(Ic2ItemLang.obscurator);
        // A full charge of 100,000 covers ten copies at copyCost, or about 66 applied faces at
        // drawCost.
        this.maxCharge = 100_000;
        this.tier = 2;
        this.transferLimit = 250;
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 81;
    }

    @Override
    public boolean hasCustomTransform(int meta) {
        return true;
    }

    @Override
    public ResourceLocation getCustomTransform(int meta) {
        return new ResourceLocation("minecraft:models/item/handheld");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ModelResourceLocation createResourceLocationForStack(ItemStack stack) {
        // Non-zero metadata appends "textured". The substring after the first "." is then used; if
        // the name has no ".", indexOf gives -1 and substring(0) keeps the whole name.
        String name = this.func_77667_c(stack) + (stack.func_77960_j() == 0 ? "" : "textured");
        ModelResourceLocation location = new ModelResourceLocation(this.getRegistryName().func_110624_b() + name.substring(name.indexOf(".") + 1),
                "inventory");
        // Metadata must be 0 or 1 here, because the array has exactly two slots.
        this.locations[stack.func_77960_j()] = location;
        return location;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ModelResourceLocation getResourceLocationForStack(ItemStack stack) {
        // The model is chosen from the stack's NBT rather than its metadata, so a copy made in
        // onNetworkEvent switches the model without changing metadata.
        if (this.hasBlock(stack)) {
            return this.locations[1];
        }
        return this.locations[0];
    }

    @Override
    public List<ItemStack> getValidItemTypes() {
        return Arrays.asList(new ItemStack(this, 1, 1));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BaseModel getModelFromItem(ItemStack stack) {
        // Uses texture index 81, the same index getTextureEntry reports.
        return new ObscuratorModel(Ic2Icons.getTextures("i1")[81], this);
    }

    @Override
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer playerIn, boolean debugTooltip, List<String> tooltip,
            Map<ToolTipType, List<String>> sortedTooltip) {
        super.onSortedItemToolTip(stack, playerIn, debugTooltip, tooltip, sortedTooltip);
        // sortedTooltip must already hold a list under ToolTipType.Ctrl; otherwise get returns
        // null and the add calls below throw.
        List<String> ctrlTip = sortedTooltip.get(ToolTipType.Ctrl);
        ctrlTip.add(Ic2Lang.onItemRightClick.getLocalized());
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(2), Ic2InfoLang.rotateLayer));
        ctrlTip.add(
                TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(2) + " & " + IC2.keyboard.getKeyName(9), Ic2InfoLang.setLayer));
        ctrlTip.add("");
        ctrlTip.add(Ic2Lang.onBlockClick.getLocalized());
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2InfoLang.putTexture.getLocalized());
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(0), Ic2InfoLang.putTextureAll));
        ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(9), Ic2InfoLang.takeTexture));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // Only runs while worldIn.field_72995_K is false and the mode switch key is held; every
        // other right-click falls through to the superclass.
        if (!worldIn.field_72995_K && IC2.keyboard.isModeSwitchKeyDown(playerIn)) {
            if (playerIn.func_70093_af()) {
                byte[] rotations = this.getRotations(itemStackIn);
                // Advances Layer and wraps it at the number of rotations, e.g. with 3 rotations it
                // goes 0→1→2→0. With no copied texture the limit is 0, so Layer always becomes 0.
                IC2.platform.messagePlayer(playerIn, Ic2InfoLang.layerSwitched, this.increaseLayer(itemStackIn, rotations.length));
            } else {
                byte[] rotations = this.getRotations(itemStackIn);
                // No copied texture means there is no layer to rotate
                if (rotations.length == 0) {
                    return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
                }
                int layer = this.getLayer(itemStackIn);
                // Clamps a stale Layer left from a larger copy and saves the result, e.g. Layer 5
                // with 3 rotations becomes 2.
                if (layer >= rotations.length) {
                    layer = rotations.length - 1;
                    this.setLayer(itemStackIn, layer);
                }
                // Each press moves the selected quad through rotations 0 to 3, so 3 + 1 wraps back
                // to 0.
                byte rotation = (byte) (rotations[layer] + 1);
                if (rotation >= 4) {
                    rotation = 0;
                }
                rotations[layer] = rotation;
                // Written back so the changed entry ends up in the stack's NBT.
                this.setRotations(itemStackIn, rotations);
                IC2.platform.messagePlayer(playerIn, Ic2InfoLang.layerRotated, layer,
                        RetextureEventClassic.Rotation.getRotation(rotation).getRotation());
            }
            return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
        }
        return super.func_77659_a(itemStackIn, worldIn, playerIn, hand);
    }

    @Override
    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY,
            float hitZ, EnumHand hand) {
        // PASS hands mode-switch clicks on a block on to func_77659_a, which does the layer
        // handling.
        if (IC2.keyboard.isModeSwitchKeyDown(player)) {
            return EnumActionResult.PASS;
        }
        // Copying needs the client's baked models and block colors, so it runs only where
        // rendering happens. The server changes the stack only when the resulting network event
        // arrives.
        if (IC2.platform.isRendering() && player.func_70093_af()) {
            // Energy is only checked here and not spent; onNetworkEvent spends copyCost once it
            // stores the copy.
            if (!ElectricItem.manager.canUse(stack, ItemElectricToolObscurator.copyCost)) {
                return EnumActionResult.FAIL;
            }
            if (world.func_175623_d(pos)) {
                return EnumActionResult.PASS;
            }
            IBlockState state = world.func_180495_p(pos);
            // Only MODEL render types are accepted, since the colors and checks below read quads
            // from the baked model.
            if (state.func_185901_i() != EnumBlockRenderType.MODEL) {
                return EnumActionResult.FAIL;
            }
            // The actual and extended states must still belong to the clicked block; isStateValid
            // compares only the block, so their properties may differ.
            IBlockState actualState = state.func_185899_b(world, pos);
            if (!this.isStateValid(actualState, state)) {
                return EnumActionResult.FAIL;
            }
            IBlockState extendetState = actualState.func_177230_c().getExtendedState(actualState, world, pos);
            if (!this.isStateValid(extendetState, state)) {
                return EnumActionResult.FAIL;
            }

            if (!this.validateModel(actualState, extendetState, side)) {
                return EnumActionResult.FAIL;
            }
            // Yields one entry per quad of this side, the same quads validateModel just limited to
            // between 1 and 10.
            int[] colors = this.getColorMultiplier(actualState, extendetState, side, world, pos);
            // Sent to the server; the server stores the copy and charges for it in onNetworkEvent.
            IC2.network.get().initiateCustomClientItemEvent(stack, new ObscuratorFieldData(hand, side, actualState, extendetState, colors));
            return EnumActionResult.SUCCESS;
        } else if (IC2.platform.isSimulating() && !player.func_70093_af()) {
            // A tool with no copied block does nothing on a block click.
            if (!this.hasBlock(stack)) {
                return EnumActionResult.PASS;
            }
            // Tries all six faces at the clicked position and stops as soon as the energy falls
            // short. Example: with 4,000 stored and every event applied, two faces cost 3,000,
            // then the third check fails with 1,000 left and SUCCESS is returned. Without any
            // applied event the result stays FAIL.
            if (IC2.keyboard.isAltKeyDown(player)) {
                EnumActionResult result = EnumActionResult.FAIL;
                for (EnumFacing face : EnumFacing.field_82609_l) {
                    if (!ElectricItem.manager.canUse(stack, ItemElectricToolObscurator.drawCost)) {
                        return result;
                    }
                    Block texBlock = this.getBlock(stack);
                    // The source side is always the stored copied side, while face is the target
                    // side. The stored state strings are turned back into states of the stored
                    // block.
                    RetextureEventClassic event = new RetextureEventClassic(world, pos, face, player, this.getSide(stack),
                            ToolHelper.stringToBlockState(texBlock, this.getModelState(stack)),
                            ToolHelper.stringToBlockState(texBlock, this.getRenderState(stack)), this.getColors(stack),
                            RetextureEventClassic.Rotation.convert(this.getRotations(stack)));
                    // Listeners on the Forge event bus do the actual retexture and mark the event
                    // applied. Energy and the stat are only taken for applied events.
                    MinecraftForge.EVENT_BUS.post(event);
                    if (event.isApplied()) {
                        IC2.achievements.issueStat(player, "texturesStolen");
                        if (!player.field_71075_bZ.field_75098_d) {
                            ElectricItem.manager.use(stack, ItemElectricToolObscurator.drawCost, player);
                        }
                        result = EnumActionResult.SUCCESS;
                    }
                }
                return result;
            } else {
                if (!ElectricItem.manager.canUse(stack, ItemElectricToolObscurator.drawCost)) {
                    return EnumActionResult.FAIL;
                }
                Block texBlock = this.getBlock(stack);
                // Single-face mode applies only to the clicked side.
                RetextureEventClassic event = new RetextureEventClassic(world, pos, side, player, this.getSide(stack),
                        ToolHelper.stringToBlockState(texBlock, this.getModelState(stack)),
                        ToolHelper.stringToBlockState(texBlock, this.getRenderState(stack)), this.getColors(stack),
                        RetextureEventClassic.Rotation.convert(this.getRotations(stack)));
                MinecraftForge.EVENT_BUS.post(event);
                if (event.isApplied()) {
                    IC2.achievements.issueStat(player, "texturesStolen");
                    if (!player.field_71075_bZ.field_75098_d) {
                        ElectricItem.manager.use(stack, ItemElectricToolObscurator.drawCost, player);
                    }
                    return EnumActionResult.SUCCESS;
                }
                return EnumActionResult.FAIL;
            }
        }
        return EnumActionResult.PASS;
    }

    private boolean isStateValid(IBlockState state, IBlockState clicked) {
        // Only the block is compared; differing properties of the same block still count as valid.
        if (state.func_177230_c() != clicked.func_177230_c()) {
            return false;
        }
        return true;
    }

    @SideOnly(Side.CLIENT)
    public int[] getColorMultiplier(IBlockState modelState, IBlockState renderState, EnumFacing dir, World world, BlockPos pos) {
        // Uses the same model lookup and seed 0L as validateModel, so the array length matches the
        // quad count it checked.
        List<BakedQuad> quads = Minecraft.func_71410_x().func_175602_ab().func_184389_a(modelState).func_188616_a(renderState, dir, 0L);
        int[] colorMultipliers = new int[quads.size()];
        BlockColors color = Minecraft.func_71410_x().func_184125_al();
        // Index i always belongs to quad i, so colors stay paired with quads. Entries for quads
        // with func_178212_b() false get -1 instead of a BlockColors lookup.
        for (int i = 0; i < quads.size(); i++) {
            BakedQuad quad = quads.get(i);
            if (!quad.func_178212_b()) {
                colorMultipliers[i] = -1;
                continue;
            }
            colorMultipliers[i] = color.func_186724_a(renderState, world, pos, quad.func_178211_c());
        }
        return colorMultipliers;
    }

    /**
     * Rejects three cases: a model identical to the model manager's func_174951_a() result, a
     * model whose func_188618_c() is true, and a side with no quads or more than 10 quads.
     */
    @SideOnly(Side.CLIENT)
    private boolean validateModel(IBlockState modelState, IBlockState renderState, EnumFacing dir) {
        BlockRendererDispatcher patcher = Minecraft.func_71410_x().func_175602_ab();
        IBakedModel model = patcher.func_175023_a().func_178125_b(modelState);
        if (model == patcher.func_175023_a().func_178126_b().func_174951_a()) {
            return false;
        }
        if (model.func_188618_c()) {
            return false;
        }
        List<BakedQuad> quads = model.func_188616_a(renderState, dir, 0L);
        // The 10-quad cap matches the color-array limit onNetworkEvent enforces, and with it the
        // size of Rotations.
        if (quads.isEmpty() || quads.size() > 10) {
            return false;
        }
        return true;
    }

    @Override
    public void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data) {
        // Runs on the receiving side. Each failed check returns without changing the stack or
        // spending energy.
        if (!(data instanceof ObscuratorFieldData)) {
            return;
        }
        ObscuratorFieldData adding = (ObscuratorFieldData) data;
        if (!adding.isValid()) {
            return;
        }
        int[] colorMultiplier = adding.getColorMultiplier();
        // Repeats the 1-to-10 size rule from validateModel for data that came over the network.
        if (colorMultiplier == null || colorMultiplier.length == 0 || colorMultiplier.length > 10) {
            return;
        }
        ItemStack targetStack = player.func_184586_b(adding.getHand());
        // The stack held in the reported hand must match the stack the event was raised for, so
        // the copy goes onto the tool that was used.
        if (!StackUtil.isStackEqual(stack, targetStack)) {
            return;
        }
        if (!ElectricItem.manager.canUse(stack, ItemElectricToolObscurator.copyCost)) {
            return;
        }
        // First copy into an empty tool.
        if (!this.hasBlock(targetStack)) {
            this.setBlock(targetStack, adding.getBlock());
            this.setModelState(targetStack, ToolHelper.blockStateToString(adding.getModelState()));
            this.setRenderState(targetStack, ToolHelper.blockStateToString(adding.getRenderState()));
            this.setSide(targetStack, adding.getSide());
            this.setColors(targetStack, adding.getColorMultiplier());
            // New rotations all start at 0, one per color entry. Layer is reset so it cannot point
            // past a shorter new array.
            this.setRotations(targetStack, new byte[adding.getColorMultiplier().length]);
            this.resetLayer(targetStack);
            if (!player.field_71075_bZ.field_75098_d) {
                ElectricItem.manager.use(stack, ItemElectricToolObscurator.copyCost, player);
            }
            return;
        }
        // Copying the exact same texture again changes nothing and costs nothing.
        if (this.equals(targetStack, adding)) {
            return;
        }
        // Replacing an existing copy writes the same tags and charges the same cost as the first
        // copy.
        this.setBlock(targetStack, adding.getBlock());
        this.setModelState(targetStack, ToolHelper.blockStateToString(adding.getModelState()));
        this.setRenderState(targetStack, ToolHelper.blockStateToString(adding.getRenderState()));
        this.setSide(targetStack, adding.getSide());
        this.setColors(targetStack, adding.getColorMultiplier());
        this.setRotations(targetStack, new byte[adding.getColorMultiplier().length]);
        this.resetLayer(targetStack);
        if (!player.field_71075_bZ.field_75098_d) {
            ElectricItem.manager.use(stack, ItemElectricToolObscurator.copyCost, player);
        }
    }

    /**
     * Compares the block, the side, the colors element by element, and both states in the string
     * form that NBT stores.
     */
    private boolean equals(ItemStack stack, ObscuratorFieldData data) {
        if (data.getBlock() != this.getBlock(stack)) {
            return false;
        }
        if (data.getSide() != this.getSide(stack)) {
            return false;
        }
        if (!Arrays.equals(data.getColorMultiplier(), this.getColors(stack))) {
            return false;
        }
        if (!ToolHelper.blockStateToString(data.getModelState()).equals(this.getModelState(stack))) {
            return false;
        }
        if (!ToolHelper.blockStateToString(data.getRenderState()).equals(this.getRenderState(stack))) {
            return false;
        }
        return true;
    }

    public boolean hasBlock(ItemStack stack) {
        // The Block tag marks a stored copy; onNetworkEvent writes it together with all the other
        // copy tags.
        return StackUtil.getNbtData(stack).func_74764_b("Block");
    }

    public String getModelState(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74779_i("model");
    }

    public String getRenderState(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74779_i("render");
    }

    public EnumFacing getSide(ItemStack stack) {
        // Reads the byte that setSide stores as the facing's ordinal.
        return EnumFacing.func_82600_a(StackUtil.getNbtData(stack).func_74771_c("Side"));
    }

    public Block getBlock(ItemStack stack) {
        // Resolves the registry name string that setBlock wrote.
        return (Block) ((IForgeRegistry) Block.field_149771_c).getValue(new ResourceLocation(StackUtil.getNbtData(stack).func_74779_i("Block")));
    }

    public int[] getColors(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74759_k("Colors");
    }

    public byte[] getRotations(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74770_j("Rotations");
    }

    private void setModelState(ItemStack stack, String model) {
        StackUtil.getOrCreateNbtData(stack).func_74778_a("model", model);
    }

    private void setRenderState(ItemStack stack, String render) {
        StackUtil.getOrCreateNbtData(stack).func_74778_a("render", render);
    }

    private void setSide(ItemStack stack, EnumFacing side) {
        StackUtil.getOrCreateNbtData(stack).func_74774_a("Side", (byte) side.ordinal());
    }

    private void setBlock(ItemStack stack, Block block) {
        StackUtil.getOrCreateNbtData(stack).func_74778_a("Block", ((IForgeRegistry) Block.field_149771_c).getKey(block).toString());
    }

    private void setColors(ItemStack stack, int[] array) {
        StackUtil.getOrCreateNbtData(stack).func_74783_a("Colors", array);
    }

    private void setRotations(ItemStack stack, byte[] array) {
        StackUtil.getOrCreateNbtData(stack).func_74773_a("Rotations", array);
    }

    public int increaseLayer(ItemStack stack, int limit) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Increments in byte arithmetic and wraps to 0 at limit, which stays at most 10 for stored
        // copies.
        byte layer = (byte) (nbt.func_74771_c("Layer") + 1);
        if (layer >= limit) {
            layer = 0;
        }
        nbt.func_74774_a("Layer", layer);
        return layer;
    }

    public void resetLayer(ItemStack stack) {
        StackUtil.getOrCreateNbtData(stack).func_74774_a("Layer", (byte) 0);
    }

    public void setLayer(ItemStack stack, int layer) {
        StackUtil.getOrCreateNbtData(stack).func_74774_a("Layer", (byte) layer);
    }

    public int getLayer(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("Layer");
    }

    @Override
    public EnumEnchantmentType getType(ItemStack item) {
        return EnumEnchantmentType.BREAKABLE;
    }

    @Override
    public boolean isSpecialSupported(ItemStack item, Enchantment ench) {
        return false;
    }

    @Override
    public boolean isExcluded(ItemStack item, Enchantment ench) {
        if (ench == Enchantments.field_185296_A) {
            return true;
        }
        return false;
    }

    public boolean isDamaged(ItemStack stack) {
        return true;
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // The bar shows missing charge, e.g. 25,000 of 100,000 gives 1 − 0.25 = 0.75.
        return 1.0D - ElectricItem.manager.getCharge(stack) / this.getMaxCharge(stack);
    }

}
