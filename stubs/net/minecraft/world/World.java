// Stand-in for Minecraft 1.10.2 with Forge: World (blocks, tiles, entities, block ticks, weather and light kept in memory).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public abstract class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<Entity>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    public final List<TileEntity> field_147482_g = new ArrayList<TileEntity>();
    protected MapStorage field_72988_C = new MapStorage();
    protected final List<Entity> field_72997_g = new ArrayList<Entity>();
    private final Map<BlockPos, IBlockState> states = new HashMap<BlockPos, IBlockState>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<BlockPos, TileEntity>();
    private final Map<ChunkPos, Chunk> chunks = new HashMap<ChunkPos, Chunk>();
    private final Map<BlockPos, Integer>[] light = new Map[] {new HashMap<BlockPos, Integer>(), new HashMap<BlockPos, Integer>()};
    private final TreeSet<NextTickListEntry> pendingTicks = new TreeSet<NextTickListEntry>();
    private long totalTime, worldTime = 1000;
    private float rain;
    private Biome biome = Biome.PLAINS;

    protected World(WorldProvider provider, boolean client) {
        this.field_73011_w = provider;
        this.field_72995_K = client;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = states.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    public boolean func_175698_g(BlockPos pos) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }

    /**
     * Light is never rechecked here, unlike the game, which reruns its light check when the
     * block's light opacity or light value changes.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (!func_175668_a(pos, false)) return false;
        pos = pos.func_185334_h();
        IBlockState old = func_180495_p(pos);
        if (old == state) return false;
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a) states.remove(pos);
        else states.put(pos, state);
        if (old.func_177230_c() != block) old.func_177230_c().func_180663_b(this, pos, old);
        TileEntity tile = tiles.get(pos);
        if (tile != null && tile.shouldRefresh(this, pos, old, state)) func_175713_t(pos);
        if (old.func_177230_c() != block) block.func_176213_c(this, pos, state);
        if (block.hasTileEntity(state) && tiles.get(pos) == null) func_175690_a(pos, block.createTileEntity(this, state));
        func_175726_f(pos).func_76630_e();
        if ((flags & 1) != 0) func_175685_c(pos, block);
        return true;
    }

    public void func_175685_c(BlockPos pos, Block block) {
        // Neighbours are told in DOWN, UP, NORTH, SOUTH, WEST, EAST order here, unlike the game's
        // west, east, down, up, north, south order.
        for (EnumFacing side : EnumFacing.field_82609_l) {
            BlockPos other = pos.func_177972_a(side);
            func_180495_p(other).func_189546_a(this, other, block);
        }
    }

    /** isBlockPowered: a neighbour gives the block redstone power. */
    public boolean func_175640_z(BlockPos pos) {
        // Only the power a neighbour gives directly counts here. For a neighbour that is a normal
        // cube, the game instead uses the strong power reaching that cube.
        for (EnumFacing side : EnumFacing.field_82609_l) {
            BlockPos other = pos.func_177972_a(side);
            IBlockState state = func_180495_p(other);
            if (state.func_177230_c().func_180656_a(state, this, other, side) > 0) return true;
        }
        return false;
    }

    public boolean func_175623_d(BlockPos pos) {
        IBlockState state = func_180495_p(pos);
        return state.func_177230_c().isAir(state, this, pos);
    }

    public boolean isSideSolid(BlockPos pos, EnumFacing side, boolean _default) {
        if (!func_175668_a(pos, false)) return _default;
        IBlockState state = func_180495_p(pos);
        return state.func_177230_c().isSideSolid(state, this, pos, side);
    }

    public boolean func_175677_d(BlockPos pos, boolean _default) {
        if (!func_175668_a(pos, false)) return _default;
        IBlockState state = func_180495_p(pos);
        return state.func_177230_c().isNormalCube(state, this, pos);
    }

    /**
     * Any position inside the height range counts as loaded here, and allowEmpty is ignored,
     * unlike the game, which also needs the chunk to be loaded.
     */
    public boolean func_175668_a(BlockPos pos, boolean allowEmpty) { return pos.func_177956_o() >= 0 && pos.func_177956_o() < func_72940_L(); }

    public boolean func_175667_e(BlockPos pos) { return func_175668_a(pos, true); }

    public int func_72940_L() { return field_73011_w.getHeight(); }

    /**
     * skipCollision and entity are ignored here: unlike the game, the new block's collision box is
     * never checked against entities.
     */
    public boolean func_175716_a(Block block, BlockPos pos, boolean skipCollision, EnumFacing side, Entity entity, ItemStack stack) {
        return func_180495_p(pos).func_177230_c().func_176200_f(this, pos) && block.func_176193_a(this, pos, side, stack);
    }

    public TileEntity func_175625_s(BlockPos pos) {
        return tiles.get(pos);
    }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        if (tile == null) return;
        pos = pos.func_185334_h();
        func_175713_t(pos);
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tile.func_145829_t();
        tiles.put(pos, tile);
        field_147482_g.add(tile);
        tile.onLoad();
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity tile = tiles.remove(pos);
        if (tile != null) {
            tile.func_145843_s();
            field_147482_g.remove(tile);
        }
    }

    public Chunk func_72964_e(int x, int z) {
        ChunkPos key = new ChunkPos(x, z);
        Chunk chunk = chunks.get(key);
        if (chunk == null) chunks.put(key, chunk = new Chunk(this, x, z));
        return chunk;
    }

    public Chunk func_175726_f(BlockPos pos) { return func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4); }

    public void func_175684_a(BlockPos pos, Block block, int delay) { func_180497_b(pos, block, delay, 0); }

    public void func_180497_b(BlockPos pos, Block block, int delay, int priority) {
        NextTickListEntry entry = new NextTickListEntry(pos.func_185334_h(), block, totalTime + delay, priority);
        for (NextTickListEntry other : pendingTicks) {
            if (other.pos.equals(entry.pos) && other.block == block) return;
        }
        pendingTicks.add(entry);
    }

    /**
     * Spawning always succeeds here, unlike the game, which refuses entities in unloaded chunks
     * and lets Forge's join-world event cancel the spawn.
     */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    public void func_175681_c(Collection<Entity> entities) { field_72997_g.addAll(entities); }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> clazz, AxisAlignedBB box) {
        List<T> list = new ArrayList<T>();
        for (Entity entity : field_72996_f) {
            if (clazz.isInstance(entity) && !entity.field_70128_L && box.func_72326_a(entity.func_174813_aQ())) list.add(clazz.cast(entity));
        }
        return list;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, this));
        totalTime++;
        worldTime++;
        while (!pendingTicks.isEmpty() && pendingTicks.first().time <= totalTime) {
            NextTickListEntry entry = pendingTicks.pollFirst();
            IBlockState state = func_180495_p(entry.pos);
            if (state.func_177230_c() == entry.block) entry.block.func_180650_b(this, entry.pos, state, field_73012_v);
        }
        for (Map.Entry<BlockPos, IBlockState> entry : new ArrayList<Map.Entry<BlockPos, IBlockState>>(states.entrySet())) {
            Block block = entry.getValue().func_177230_c();
            // Each stored block that ticks randomly has a 1 in 1365 chance per tick, close to the
            // game's default of 3 picks per 4096-block chunk section.
            if (block.func_149653_t() && field_73012_v.nextInt(1365) == 0 && func_180495_p(entry.getKey()) == entry.getValue()) {
                block.func_180650_b(this, entry.getKey(), entry.getValue(), field_73012_v);
            }
        }
        for (Entity entity : new ArrayList<Entity>(field_72996_f)) {
            if (!entity.field_70128_L) entity.func_70071_h_();
            if (entity.field_70128_L) field_72997_g.add(entity);
        }
        field_72996_f.removeAll(field_72997_g);
        field_73010_i.removeAll(field_72997_g);
        field_72997_g.clear();
        for (TileEntity tile : new ArrayList<TileEntity>(field_147482_g)) {
            if (!tile.func_145837_r() && tile instanceof ITickable) ((ITickable) tile).func_73660_a();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, this));
    }

    /** newExplosion: the blast breaks what it beats and hurts who is near. */
    public Explosion func_72885_a(Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, size, flaming, smoking);
        explosion.func_77278_a();
        explosion.func_77279_a(true);
        return explosion;
    }

    public long func_82737_E() { return totalTime; }

    public void func_72877_b(long time) { this.worldTime = time; }

    /**
     * This is a plain clock, with day for worldTime 0 to 11999 of each 24000, unlike the game,
     * which asks whether the sky has darkened by less than 4.
     */
    public boolean func_72935_r() { return worldTime % 24000 < 12000; }

    public void func_72894_k(float strength) { this.rain = strength; }

    public boolean func_72896_J() { return rain > 0.2F; }

    /**
     * This is always false in this stub, unlike the game, which reports thunder once its strength
     * passes 0.9.
     */
    public boolean func_72911_I() { return false; }

    public Biome func_180494_b(BlockPos pos) { return biome; }

    public void setBiome(Biome biome) { this.biome = biome; }

    public boolean func_175710_j(BlockPos pos) {
        for (BlockPos up = pos.func_177984_a(); up.func_177956_o() < func_72940_L(); up = up.func_177984_a()) {
            IBlockState state = func_180495_p(up);
            if (state.func_185904_a().func_76218_k()) return false;
        }
        return !field_73011_w.func_177495_o();
    }

    public int func_175642_b(EnumSkyBlock type, BlockPos pos) {
        Integer value = light[type.ordinal()].get(pos);
        if (value != null) return value;
        return type == EnumSkyBlock.SKY && func_175710_j(pos) ? (func_72935_r() ? 15 : 4) : 0;
    }

    public void func_180500_c(EnumSkyBlock type, BlockPos pos, int value) { light[type.ordinal()].put(pos.func_185334_h(), value); }

    /** Checks the light at pos: its block light becomes what its block gives (it does not spread). */
    public boolean func_175664_x(BlockPos pos) {
        IBlockState state = func_180495_p(pos);
        func_180500_c(EnumSkyBlock.BLOCK, pos, state.func_177230_c().getLightValue(state, this, pos));
        return true;
    }

    public int func_175699_k(BlockPos pos) { return Math.max(func_175642_b(EnumSkyBlock.SKY, pos), func_175642_b(EnumSkyBlock.BLOCK, pos)); }

    public MapStorage func_175693_T() { return field_72988_C; }

    public void func_175704_b(BlockPos from, BlockPos to) {
    }

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    private static class NextTickListEntry implements Comparable<NextTickListEntry> {
        private static long nextId;
        final BlockPos pos;
        final Block block;
        final long time, id = nextId++;
        final int priority;

        NextTickListEntry(BlockPos pos, Block block, long time, int priority) {
            this.pos = pos;
            this.block = block;
            this.time = time;
            this.priority = priority;
        }

        public int compareTo(NextTickListEntry o) {
            return time != o.time ? Long.compare(time, o.time) : priority != o.priority ? priority - o.priority : Long.compare(id, o.id);
        }
    }
}
