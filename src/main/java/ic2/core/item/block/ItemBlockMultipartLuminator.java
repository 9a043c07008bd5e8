/*
 * Places luminator lamps onto faces of an existing block instead of placing a normal block.
 * Clicking a multipart luminator adds a lamp on the clicked face. Clicking a cable swaps the cable
 * block for the multipart luminator state, then hands the old cable's item, colour and the clicked
 * face to the new tile entity. The tooltip shows a fixed EU sink value of 32.
 */
package ic2.core.item.block;

import ic2.core.IC2;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityMultipartLuminator;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockMultipartLuminator  extends ItemBlockRare {

    /**
     * Subtypes are not enabled here, so ItemBlockRare.func_77647_b maps every damage to meta 0.
     */
    public ItemBlockMultipartLuminator(Block block) {
        super(block);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        // Without a player no line is added, even if an EU reader exists.
        if (playerIn == null) {
            return;
        }
        PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
        if (handler.hasEUReader()) {
            tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(32));
        }
    }

    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)  {
        worldIn.func_180495_p(pos);
        
        // An empty stack or a denied edit permission at the clicked position and face ends the use
        // before any tile is touched.
        if (stack.field_77994_a == 0) {
            return EnumActionResult.FAIL;
        }
        else if (!playerIn.func_175151_a(pos, facing, stack)) {
            return EnumActionResult.FAIL;
        }
        else {
            TileEntity tile = worldIn.func_175625_s(pos);

            if (tile instanceof TileEntityMultipartLuminator) {
                TileEntityMultipartLuminator tileEntity = (TileEntityMultipartLuminator) tile;
                // Each face index holds at most one lamp, so a second use on an occupied face
                // fails and keeps the item.
                if (tileEntity.hasSide(facing.func_176745_a())) {
                    return EnumActionResult.FAIL;
                }
                tileEntity.addLamp(facing.func_176745_a());
                if (IC2.platform.isRendering()) {
                    SoundType soundtype = SoundType.field_185853_f;
                    // Volume is the sound's volume averaged with 1 and pitch is scaled down by
                    // 0.8. For example, volume 1.0 and pitch 1.0 play at 1.0 and 0.8.
                    worldIn.func_184133_a(playerIn, pos, soundtype.func_185841_e(), SoundCategory.BLOCKS, (soundtype.func_185843_a()+ 1.0F)/2.0F, soundtype.func_185847_b()*0.8F);
                }

                // Creative-mode players keep the item; everyone else loses one from the stack.
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    stack.field_77994_a--;
                }
                return EnumActionResult.SUCCESS;
            } else if (tile instanceof TileEntityCable) {
                        TileEntityCable cable = (TileEntityCable) tile;
                // Cable types 5 and 6 are refused and cannot carry a luminator.
                if (cable.cableType == 5 || cable.cableType == 6) {
                    return EnumActionResult.FAIL;
                }
                // The cable's item meta and colour are read before the block is replaced, because
                // setting the new state discards the old cable tile entity.
                ItemStack cableStack = new ItemStack(Ic2Items.copperCable.func_77973_b(), 1, cable.getAsItemMeta());
                if (worldIn.func_175656_a(pos, Ic2States.luminatorMultipart)) {
                    // The tile is fetched again because the state change puts a new tile entity at
                    // the position. If it is not a luminator, the use falls through to FAIL and no
                    // item is consumed.
                    tile = worldIn.func_175625_s(pos);
                    if (tile instanceof TileEntityMultipartLuminator) {
                        TileEntityMultipartLuminator luminatorCable = (TileEntityMultipartLuminator) tile;
                        luminatorCable.setCable(cableStack, cable.cableColor, facing.func_176745_a());

                        if (!playerIn.field_71075_bZ.field_75098_d) {
                            stack.field_77994_a--;
                        }
    
                        if (IC2.platform.isRendering()) {
                            SoundType soundtype = SoundType.field_185853_f;
                            worldIn.func_184133_a(playerIn, pos, soundtype.func_185841_e(), SoundCategory.BLOCKS, (soundtype.func_185843_a()+ 1.0F)/2.0F, soundtype.func_185847_b()*0.8F);
                        } 
        
                        return EnumActionResult.SUCCESS;
                    }
                }
            }
            // Any other tile, or none, cannot take a lamp.
            return EnumActionResult.FAIL;
        }
    }
}
