/*
 * Fires the mining laser from a player and from dispensers, then ticks the world and checks
 * blocks, drops, entity counts, health and charge. shooter charges a laser, stands the player at
 * 0.5, 64, 0.5 with yaw -90 and writes the Mode tag. mode rewrites only that tag between shots.
 * Each shot becomes an EntityMiningLaser or EntityTrackingMiningLaser that does its work while the
 * world ticks, so every effect is checked after a tick call.
 */
package ic2.core.item.tool;

import static ic2.core.item.tool.Use.*;
import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.entity.misc.EntityMiningLaser;
import ic2.core.entity.misc.EntityTrackingMiningLaser;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.block.BlockDispenser;
import net.minecraft.dispenser.BlockSourceImpl;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** TOOL-10: the mining laser's modes, its shots through blocks and at a target, and the dispenser turret. */
class MiningLaserTest {
    /**
     * A fresh world per test method under JUnit's default per-method lifecycle.
     */
    WorldServer world = StandInServer.newWorld();

    EntityPlayerMP shooter(int mode) {
        EntityPlayerMP player = holding(world, charged(Ic2Items.miningLaser.func_77946_l()));
        player.func_70107_b(0.5D, 64.0D, 0.5D);
        player.field_70177_z = -90.0F;
        StackUtil.getOrCreateNbtData(player.func_184614_ca()).func_74768_a("Mode", mode);
        return player;
    }

    /**
     * Changes Mode on the held stack without recharging or moving the player.
     */
    void mode(EntityPlayerMP player, int mode) {
        StackUtil.getOrCreateNbtData(player.func_184614_ca()).func_74768_a("Mode", mode);
    }

    @Test
    void miningShotBreaksTheBlocksInItsRangeForItsCost() {
        // An uncharged laser passes on an air use.
        EntityPlayerMP player = holding(world, Ic2Items.miningLaser.func_77946_l());
        assertEquals(EnumActionResult.PASS, air(player));
        player = shooter(0);
        for (int x = 2; x <= 8; x++) world.func_175656_a(new BlockPos(x, 65, 0), Blocks.field_150348_b.func_176223_P());
        assertEquals(EnumActionResult.SUCCESS, air(player));
        // A mode 0 shot costs 1250: from the full 200000, that leaves 198750.
        assertEquals(198750, charge(player.func_184614_ca()));
        assertEquals(1, entities(world, EntityMiningLaser.class).size());
        // After 8 ticks x 2 to 5 are air and x 6 still stands, so this shot broke four of the
        // seven stones and dropped four stone items before its entity went away.
        tick(world, 8);
        assertTrue(world.func_175623_d(new BlockPos(2, 65, 0)) && world.func_175623_d(new BlockPos(5, 65, 0)));
        assertFalse(world.func_175623_d(new BlockPos(6, 65, 0)));
        assertEquals(4, dropped(world, new ItemStack(Blocks.field_150348_b)));
        assertTrue(entities(world, EntityMiningLaser.class).isEmpty());
        // An air use with key bit 3 held steps Mode from 0 to 1 and reports the laser mode.
        IC2.keyboard.onKeyPacket(player, 1 << 3);
        air(player);
        assertEquals(1, StackUtil.getNbtData(player.func_184614_ca()).func_74762_e("Mode"));
        assertEquals("itemInfo.laserMode.name", lastChat(player));
    }

    @Test
    void scatterTrackingAndHorizontalModes() {
        EntityPlayerMP player = shooter(5);
        air(player);
        // One air use in mode 5 spawns 25 laser entities.
        assertEquals(25, entities(world, EntityMiningLaser.class).size());
        mode(player, 7);
        assertEquals(EnumActionResult.SUCCESS, air(player));
        // Mode 7 with no target still returns SUCCESS but only sends the needs-target message.
        // Once a mob stands six blocks along +x, one tracking laser spawns and brings the mob
        // below 20 health within 8 ticks.
        assertEquals("itemInfo.laserNeedsTarget.name", lastChat(player));
        EntityMob mob = new EntityMob(world) {};
        mob.func_70107_b(6.5D, 64.0D, 0.5D);
        world.func_72838_d(mob);
        air(player);
        assertEquals(1, entities(world, EntityTrackingMiningLaser.class).size());
        tick(world, 8);
        assertTrue(mob.func_110143_aJ() < 20.0F);
        mode(player, 3);
        // Mode 3 fails on the block at y 60 with the wrong-aim message, but succeeds on the WEST
        // face of stone at y 65.
        assertEquals(EnumActionResult.FAIL, on(player, new BlockPos(3, 60, 0), EnumFacing.UP));
        assertEquals("itemInfo.laserWrongAim.name", lastChat(player));
        world.func_175656_a(new BlockPos(3, 65, 0), Blocks.field_150348_b.func_176223_P());
        assertEquals(EnumActionResult.SUCCESS, on(player, new BlockPos(3, 65, 0), EnumFacing.WEST));
    }

    @Test
    void aDispenserFiresTheLaserAsATurretAtTheBlocksInFrontOfIt() {
        // All six dispensers share one charged stack, so its charge ends up lowered by every shot.
        ItemStack laser = charged(Ic2Items.miningLaser.func_77946_l());
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            // Dispensers sit 20 apart on x by facing index, and each target is two blocks ahead in
            // that dispenser's facing.
            BlockPos pos = new BlockPos(20 * facing.ordinal(), 64, 0), target = pos.func_177967_a(facing, 2);
            world.func_175656_a(pos, Blocks.field_150367_z.func_176203_a(facing.func_176745_a()));
            world.func_175656_a(target, Blocks.field_150348_b.func_176223_P());
            assertSame(laser, BlockDispenser.field_149943_a.func_82594_a(laser.func_77973_b()).func_82482_a(new BlockSourceImpl(world, pos), laser));
            tick(world, 5);
            assertTrue(world.func_175623_d(target) && world.func_180495_p(pos).func_177230_c() == Blocks.field_150367_z, facing.toString());
        }
        // Six shots at 1250 each: 200000 minus 7500 leaves 192500, the same cost per shot as a
        // mode 0 shot by hand.
        assertEquals(200000 - 6 * 1250, charge(laser));
    }
}
