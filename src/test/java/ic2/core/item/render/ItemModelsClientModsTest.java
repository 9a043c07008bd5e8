/*
 * Checks how IC2's item models build their quads and pick another model at draw time: the flat
 * item model and its GUI view, and the crop seed, jetpack, shield and obscurator models. Models
 * reach the client mesher shared by all tests through drawnWith(), which puts a model into the
 * mesher's model map and points a fresh Item at it, so a wrapper model given that Item's stack
 * resolves to the planted model. inPerspective() reads the model that a perspective-aware model
 * hands over for a transform type. Each test calls init() on the models it builds before reading
 * quads, and the obscurator test shows handleItemState changing what the same model object returns
 * afterwards.
 */
package ic2.core.item.render;

import net.minecraft.util.ResourceLocation;
import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.crops.Crops;
import ic2.core.block.crop.CropWeed;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.item.render.model.CropSeedModel;
import ic2.core.item.render.model.JetpackModel;
import ic2.core.item.render.model.ObscuratorModel;
import ic2.core.item.render.model.ShieldModel;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.models.BasicItemModel;
import ic2.core.platform.textures.models.TileModel;
import ic2.core.util.helpers.ItemWithMeta;
import ic2.core.util.helpers.ToolHelper;
import ic2.core.util.misc.StackUtil;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraftforge.client.model.IPerspectiveAwareModel;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemModelsClientModsTest {

    /**
     * Fetched when the class loads, before start() runs.
     */
    static ItemModelMesher mesher = Minecraft.func_71410_x().func_175599_af().func_175037_a();
    /**
     * Two sprites taken from IC2 texture sheets in start(), compared by identity against quad
     * textures.
     */
    static TextureAtlasSprite sprite, other;

    @BeforeAll
    static void start() {
        StandInServer.boot();
        sprite = Ic2Icons.getTextures("i0")[5];
        other = Ic2Icons.getTextures("i2")[45];
    }

    /** An item drawn with the given model. */
    static Item drawnWith(IBakedModel model) {
        // The location name holds the item's identity hash, so each fresh Item gets its own entry;
        // the lambda returns that location for every stack of the item, whatever its metadata or
        // tags.
        Item item = new Item();
        ModelResourceLocation location = new ModelResourceLocation("test:item" + System.identityHashCode(item), "inventory");
        mesher.func_178083_a().models.put(location, model);
        mesher.locations.put(item, stack -> location);
        return item;
    }

    /**
     * Keeps only the model half of the pair and drops the transform; a model that is not
     * perspective-aware throws ClassCastException here.
     */
    static IBakedModel inPerspective(IBakedModel model, TransformType type) {
        return ((IPerspectiveAwareModel) model).handlePerspective(type).getLeft();
    }

    @Test
    void aFlatItemShowsOnlyItsFrontInTheGui() {
        // With the true flag and init() the model has six unculled quads, all with tint index 0
        // and the one sprite, and none listed under a face.
        BasicItemModel model = new BasicItemModel(sprite, true);
        model.init();
        List<BakedQuad> quads = model.func_188616_a(null, null, 0);
        assertEquals(6, quads.size());
        assertTrue(quads.stream().allMatch(quad -> quad.func_178211_c() == 0 && quad.func_187508_a() == sprite));
        assertTrue(model.func_188616_a(null, EnumFacing.SOUTH, 0).isEmpty());
        // The GUI view is a separate model holding one SOUTH-facing quad, and asking it for the
        // FIXED view returns the full model, so the two switch back and forth.
        IBakedModel gui = inPerspective(model, TransformType.GUI);
        assertNotSame(model, gui);
        assertEquals(1, gui.func_188616_a(null, null, 0).size());
        assertEquals(EnumFacing.SOUTH, gui.func_188616_a(null, null, 0).get(0).func_178210_d());
        assertSame(model, inPerspective(gui, TransformType.FIXED));
    }

    @Test
    void aCropSeedDrawsItsDisplayStacksModel() {
        // The seed model has no quads of its own; its override hands back the planted model
        // whichever model it is called with.
        TileModel shown = new TileModel(sprite);
        CropSeedModel model = new CropSeedModel(new ItemStack(drawnWith(shown)));
        model.init();
        assertTrue(model.func_188616_a(null, null, 0).isEmpty());
        assertSame(shown, model.func_188617_f().handleItemState(model, null, null, null));
        assertSame(shown, model.func_188617_f().handleItemState(shown, null, null, null));
        // the mod's weed seed, shown, draws its display item, the plant ball; a crop not registered gets none
        ItemStack weed = ItemCropSeed.generateItemStack(Crops.weed, 1, 1, 1, 4);
        ItemCropSeed.setVisible(weed);
        // Once the weed seed is marked visible, the mesher gives it a CropSeedModel, and that
        // resolves to the plant ball's model.
        IBakedModel seed = mesher.func_178089_a(weed);
        assertTrue(seed instanceof CropSeedModel);
        assertSame(mesher.func_178089_a(Ic2Items.plantBall), seed.func_188617_f().handleItemState(seed, weed, null, null));
        // A later registration for the weed crop does not replace its display item, which stays
        // the plant ball.
        ClassicCrops.instance.registerCropDisplayItem(new CropWeed(), Ic2Items.scrap);
        assertSame(Ic2Items.plantBall, ClassicCrops.instance.getDisplayItems().get(new ResourceLocation("ic2:weed")));
    }

    @Test
    void aJetpackWithArmourDrawsTheArmourUnderItself() {
        // The armour model is built with false as its flag, unlike the flat model above.
        BasicItemModel armour = new BasicItemModel(sprite, false);
        armour.init();
        JetpackModel model = new JetpackModel(new ItemWithMeta(new ItemStack(drawnWith(armour))), other);
        model.init();
        List<BakedQuad> quads = model.func_188616_a(null, null, 0);
        // Of the twelve quads, the first is drawn with the armour's sprite and the last with the
        // jetpack's own, so the armour comes first in the list; the particle texture is also the
        // armour's.
        assertEquals(12, quads.size());
        assertSame(sprite, quads.get(0).func_187508_a());
        assertSame(other, quads.get(11).func_187508_a());
        assertSame(sprite, model.func_177554_e());
        // The GUI view keeps two quads, and a hand view taken from it returns the full model.
        IBakedModel gui = inPerspective(model, TransformType.GUI);
        assertEquals(2, gui.func_188616_a(null, null, 0).size());
        assertSame(model, inPerspective(gui, TransformType.THIRD_PERSON_RIGHT_HAND));
    }

    @Test
    void aShieldSwapsToItsBlockingModelWhileInUse() {
        ModelResourceLocation blockingLocation = new ModelResourceLocation("test:shield_blocking", "inventory");
        TileModel blocking = new TileModel(sprite);
        // Putting the blocking model into the shared map under a known location lets
        // ShieldModel.setOther refer to it.
        mesher.func_178083_a().models.put(blockingLocation, blocking);
        ShieldModel model = new ShieldModel(false).setOther(blockingLocation);
        model.init();
        ItemStack shield = new ItemStack(new Item());
        EntityPlayerMP player = new EntityPlayerMP(StandInServer.overworld(), "shieldBearer");
        player.func_184611_a(EnumHand.MAIN_HAND, shield);
        // Held but not in use, the shield keeps its own model; after func_184598_c on the main
        // hand the override returns the blocking model, while shield.func_77946_l() gets the
        // normal model again.
        assertSame(model, model.func_188617_f().handleItemState(model, shield, player.field_70170_p, player));
        player.func_184598_c(EnumHand.MAIN_HAND);
        assertSame(blocking, model.func_188617_f().handleItemState(model, shield, player.field_70170_p, player));
        assertSame(model, model.func_188617_f().handleItemState(model, shield.func_77946_l(), player.field_70170_p, player));
    }

    @Test
    void anObscuratorShowsTheCopiedFaceFrontAndBack() {
        ItemStack stack = Ic2Items.obscurator.func_77946_l();
        IBlockState foam = Ic2States.pixelFoam.func_177230_c().func_176203_a(3);
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // The tags describe a copied pixel foam face, stored as strings by
        // ToolHelper.blockStateToString, with Side set to 1.
        nbt.func_74778_a("Block", "ic2:pixel_foam");
        nbt.func_74778_a("model", ToolHelper.blockStateToString(foam));
        nbt.func_74778_a("render", ToolHelper.blockStateToString(foam));
        nbt.func_74774_a("Side", (byte) 1);
        IBakedModel model = mesher.func_178089_a(stack);
        assertTrue(model instanceof ObscuratorModel);
        // Before handleItemState sees these tags, the model has only its six base quads.
        assertEquals(6, model.func_188616_a(null, null, 0).size());
        // The override changes this model object itself: the same quad call then returns eight,
        // the two extra ones carrying the copied texture on NORTH and SOUTH.
        model.func_188617_f().handleItemState(model, stack, null, null);
        List<BakedQuad> quads = model.func_188616_a(null, null, 0);
        assertEquals(8, quads.size());
        assertSame(Ic2Icons.getTextures("b0")[243], quads.get(6).func_187508_a());
        assertEquals(EnumFacing.NORTH, quads.get(6).func_178210_d());
        assertEquals(EnumFacing.SOUTH, quads.get(7).func_178210_d());
        // The GUI view of the changed model keeps three quads.
        assertEquals(3, inPerspective(model, TransformType.GUI).func_188616_a(null, null, 0).size());
        // Handing over a stack without the tags brings the model back to its six base quads, so
        // the shown face follows the last stack handled.
        model.func_188617_f().handleItemState(model, Ic2Items.obscurator.func_77946_l(), null, null);
        assertEquals(6, model.func_188616_a(null, null, 0).size());
    }
}
