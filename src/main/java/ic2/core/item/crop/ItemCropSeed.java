/*
 * Crop seed bag whose identity and stats live only in NBT: "CropID" (an owner:id resource location
 * string), "Growth", "Gain", "Resistance", "Scan" and "Visible"; getMetadata always returns 0.
 * generateItemStack and the setters write these keys and the getters read them back. Planting on a
 * TileEntityCrop turns them into a BaseSeed plus the scan count. The scan count decides how much
 * is shown: four or more scans reveal the stats and allow stacks of 64, and zero or less picks an
 * unknown or invalid name. On the client, model locations are built per crop card, cached in
 * cards, and chosen per stack from the scan count or the Visible flag.
 */
package ic2.core.item.crop;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.crops.BaseSeed;
import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;
import ic2.api.crops.ICropSeed;
import ic2.core.IC2;
import ic2.core.block.crop.Ic2Crops;
import ic2.core.block.crop.TileEntityCrop;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.render.model.CropSeedModel;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.IAdvancedTexturedItem;
import ic2.core.platform.textures.obj.ICustomModeledItem;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemCropSeed extends ItemIC2 implements ICropSeed, IAdvancedTexturedItem, ICustomModeledItem {

    /**
     * Model cache keyed by CropCard, filled by createResourceLocationForStack and read by
     * getResourceLocationForStack. Stacks with no resolvable card share the null key, which also
     * serves as the fallback model.
     */
    Map<CropCard, ModelResourceLocation> cards = new HashMap<>();

    public ItemCropSeed() {
        this.func_77627_a(true);
        this.setUnlocalizedName(Ic2ItemLang.cropSeed);
        this.func_77625_d(1);
    }

    @Override
    public List<ItemStack> getValidItemTypes() {
        List<ItemStack> list = new ArrayList<>();
        // One stack per display item key, with only CropID set, so its growth, gain, resistance
        // and scan read as 0.
        for (ResourceLocation entry : ClassicCrops.instance.getDisplayItems().keySet()) {
            ItemStack result = new ItemStack(this);
            StackUtil.getOrCreateNbtData(result).func_74778_a("CropID", entry.toString());
            list.add(result);
        }
        return list;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BaseModel getModelFromItem(ItemStack item) {
        return new CropSeedModel(ClassicCrops.instance.getDisplayItems().get(new ResourceLocation(StackUtil.getNbtData(item).func_74779_i("CropID"))));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ModelResourceLocation createResourceLocationForStack(ItemStack stack) {
        ModelResourceLocation model = this.createResource(stack);
        // Stores the model under the stack's card so later lookups for any stack of that crop
        // reuse it.
        this.cards.put(this.getCard(stack), model);
        return model;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ModelResourceLocation getResourceLocationForStack(ItemStack stack) {
        // When this GuiScreen check holds, the crop's own model needs a scan count above zero;
        // otherwise it needs the Visible flag. If the condition fails or the card has no cached
        // model, the model stored under null is used.
        if (GuiScreen.func_146271_m()) {
            if (this.getScannedFromStack(stack) > 0) {
                ModelResourceLocation model = this.cards.get(this.getCard(stack));
                if (model != null) {
                    return model;
                }
            }
        } else {
            if (this.shouldBeVisible(stack)) {
                ModelResourceLocation model = this.cards.get(this.getCard(stack));
                if (model != null) {
                    return model;
                }
            }
        }
        // Fallback: the model registered for the card-less case, or null if none was ever
        // registered.
        return this.cards.get(null);

    }

    @SideOnly(Side.CLIENT)
    private ModelResourceLocation createResource(ItemStack stack) {
        String name = stack.func_77977_a();
        ResourceLocation resource = Item.field_150901_e.func_177774_c(this);
        CropCard card = this.getCard(stack);
        if (card != null) {
            ResourceLocation cropID = new ResourceLocation(card.getOwner(), card.getId());
            // Builds the path from the registry namespace, the unlocalized name after its first
            // dot, and the crop's owner:id. For example, namespace "ns", name "a.seed" and crop
            // "own:wheat" give "nsseedown:wheat". If the name has no dot, indexOf returns -1 and
            // the whole name is kept.
            return new ModelResourceLocation(resource.func_110624_b() + name.substring(name.indexOf(".") + 1) + cropID.toString(), "inventory");
        }
        return new ModelResourceLocation(resource.func_110624_b() + name.substring(name.indexOf(".") + 1), "inventory");
    }

    private CropCard getCard(ItemStack stack) {
        // Only stacks that already carry a tag are looked up; a null stack or one without a tag
        // gives null and falls to the generic model.
        if (stack != null && stack.func_77942_o()) {
            return ClassicCrops.instance.getCropCard(new ResourceLocation(StackUtil.getOrCreateNbtData(stack).func_74779_i("CropID")));
        }
        return null;
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        // Bags scanned fewer than four times stay unstackable; four or more scans allow stacks of
        // 64.
        return this.getScannedFromStack(stack) >= 4 ? 64 : 1;
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 87;
    }

    @Override
    public String getSheet(int meta) {
        return "i0";
    }

    @Override
    public int getMetadata(ItemStack stack) {
        return 0;
    }

    @Override
    public boolean func_77645_m() {
        return true;
    }

    @Override
    public boolean isRepairable() {
        return false;
    }

    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List info, boolean debugTooltips) {
        // Stats are shown only from four scans up; the button hint line is always added.
        if (this.getScannedFromStack(stack) >= 4) {
            info.add(TextFormatting.DARK_GREEN + Ic2GuiLang.cropGrowth.getLocalized() + TextFormatting.RESET + this.getGrowthFromStack(stack));
            info.add(TextFormatting.GOLD + Ic2GuiLang.cropGain.getLocalized() + TextFormatting.RESET + this.getGainFromStack(stack));
            info.add(TextFormatting.DARK_AQUA + Ic2GuiLang.cropResistance.getLocalized() + TextFormatting.RESET + this.getResistanceFromStack(stack));
        }
        info.add(Ic2InfoLang.cropButton.getLocalized());
    }

    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        final TileEntity tile = worldIn.func_175625_s(pos);
        if (!(tile instanceof TileEntityCrop)) {
            return EnumActionResult.PASS;
        }
        final TileEntityCrop crop = (TileEntityCrop) tile;
        // The seed's growth, gain and resistance go into a BaseSeed whose other two numeric
        // arguments are fixed at 1, and the scan count is passed alongside.
        if (crop.tryPlantSeed(this.getSeedFromStack(stack), this.getScannedFromStack(stack))) {
            // Creative players keep the bag. Otherwise one is used up, and an emptied stack is
            // replaced by null in that hand.
            if (!playerIn.field_71075_bZ.field_75098_d) {
                stack.field_77994_a--;
                if (stack.field_77994_a <= 0) {
                    playerIn.func_184611_a(hand, null);
                }
            }
            // The rendering side answers PASS and the other side SUCCESS. Non-crop blocks get PASS
            // earlier, and FAIL below means the crop refused the seed.
            return IC2.platform.isRendering() ? EnumActionResult.PASS : EnumActionResult.SUCCESS;
        }
        return EnumActionResult.FAIL;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        // Lists every registered crop except weed, with stats 1/1/1 and scan 4, so the stats are
        // visible and the bags stack to 64.
        for (CropCard card : Crops.instance.getCrops()) {
            if (card == Crops.weed) {
                continue;
            }
            subItems.add(ItemCropSeed.generateItemStack(card, 1, 1, 1, 4));
        }
    }

    /**
     * Builds from the registered cropSeed item. CropID is written in the same owner:id string form
     * that setCropFromStack writes and getCropFromStack parses.
     */
    public static ItemStack generateItemStack(CropCard card, int growth, int gain, int resistance, int scan) {
        ItemStack stack = new ItemStack(Ic2Items.cropSeed.func_77973_b());
        NBTTagCompound data = StackUtil.getOrCreateNbtData(stack);
        data.func_74778_a("CropID", new ResourceLocation(card.getOwner(), card.getId()).toString());
        data.func_74768_a("Growth", growth);
        data.func_74768_a("Gain", gain);
        data.func_74768_a("Resistance", resistance);
        data.func_74768_a("Scan", scan);
        return stack;
    }

    private BaseSeed getSeedFromStack(ItemStack stack) {
        return new BaseSeed(this.getCropFromStack(stack), 1, this.getGrowthFromStack(stack), this.getGainFromStack(stack), this.getResistanceFromStack(stack), 1);
    }

    @Override
    public CropCard getCropFromStack(ItemStack itemStack) {
        // Uses getOrCreateNbtData, so reading the crop of a stack without a tag attaches an empty
        // tag to it.
        return ClassicCrops.instance.getCropCard(new ResourceLocation(StackUtil.getOrCreateNbtData(itemStack).func_74779_i("CropID")));
    }

    @Override
    public void setCropFromStack(ItemStack itemStack, CropCard crop) {
        StackUtil.getOrCreateNbtData(itemStack).func_74778_a("CropID", new ResourceLocation(crop.getOwner(), crop.getId()).toString());
    }

    @Override
    public int getGrowthFromStack(ItemStack itemStack) {
        // Reads through getNbtData without creating a tag; an absent int key reads as 0.
        return StackUtil.getNbtData(itemStack).func_74762_e("Growth");
    }

    @Override
    public void setGrowthFromStack(ItemStack itemStack, int value) {
        StackUtil.getOrCreateNbtData(itemStack).func_74768_a("Growth", value);
    }

    @Override
    public int getGainFromStack(ItemStack itemStack) {
        return StackUtil.getNbtData(itemStack).func_74762_e("Gain");
    }

    @Override
    public void setGainFromStack(ItemStack itemStack, int value) {
        StackUtil.getOrCreateNbtData(itemStack).func_74768_a("Gain", value);
    }

    @Override
    public int getResistanceFromStack(ItemStack itemStack) {
        return StackUtil.getNbtData(itemStack).func_74762_e("Resistance");
    }

    @Override
    public void setResistanceFromStack(ItemStack itemStack, int value) {
        StackUtil.getOrCreateNbtData(itemStack).func_74768_a("Resistance", value);
    }

    @Override
    public int getScannedFromStack(ItemStack itemStack) {
        return StackUtil.getNbtData(itemStack).func_74762_e("Scan");
    }

    @Override
    public void setScannedFromStack(ItemStack itemStack, int value) {
        StackUtil.getOrCreateNbtData(itemStack).func_74768_a("Scan", value);
    }

    @Override
    public void incrementScannedFromStack(ItemStack itemStack) {
        // Read then write; a missing Scan counts as 0, so the first call stores 1.
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemStack);
        nbt.func_74768_a("Scan", nbt.func_74762_e("Scan") + 1);
    }

    public boolean shouldBeVisible(ItemStack stack) {
        // Visible is only ever set to true by setVisible; nothing shown here clears it.
        return StackUtil.getNbtData(stack).func_74767_n("Visible");
    }

    public static void setVisible(ItemStack stack) {
        StackUtil.getOrCreateNbtData(stack).func_74757_a("Visible", true);
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        CropCard card = getCropFromStack(stack);
        int scan = getScannedFromStack(stack);
        // Order matters: a negative scan is invalid and zero is unknown, checked before the card.
        // An unscanned bag therefore stays unknown even when its crop resolves; only with a scan
        // above zero and a known card does it get the seed name.
        if (scan < 0) {
            return Ic2ItemLang.cropSeedInvalid;
        }
        if (scan == 0) {
            return Ic2ItemLang.cropSeedUnknown;
        }
        if (card != null) {
            return Ic2ItemLang.cropSeedItem;
        }
        return super.getLangComponent(stack);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        final LocaleComp key = getLangComponent(stack);
        // Formats the chosen lang entry with the crop name that Ic2Crops derives from the stack.
        return key.getLocalizedFormatted(Ic2Crops.instance.getCropName(stack));
    }
}
