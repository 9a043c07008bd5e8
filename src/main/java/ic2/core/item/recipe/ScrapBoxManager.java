/*
 * A weighted random drop table. Each drop has a raw weight, maxChance holds the sum of all
 * weights, and a drop's real chance is its weight divided by that sum. addDrop and removeDrop
 * change the set and then call updateRealChance, which resets the cache that getDrops rebuilds.
 * getDrop and getRandomDrop pick a random point in 0..maxChance and walk the set in insertion
 * order, subtracting each weight until the point falls inside one.
 */
package ic2.core.item.recipe;

import com.google.common.base.Objects;

import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.core.IC2;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.ItemStack;

public class ScrapBoxManager implements IClassicScrapBoxManager {

	/**
	 * Equality and hash cover the stack plus the raw weight, so the same item at a different
	 * weight is a separate entry.
	 */
	public static class Drop implements IClassicScrapBoxManager.IDrop{
		ItemStack drop;
		float rawChance;
		float realChance;
		/**
		 * Computed once at construction; drop and rawChance are never reassigned in this code, so
		 * the hash stays valid.
		 */
		final int hashCode;
		
		public Drop(ItemStack item, float dropChance){
			this.drop = item;
			this.rawChance = dropChance;
			this.hashCode = Objects.hashCode(this.drop.func_77973_b(), this.drop.func_77960_j(), this.rawChance);
		}
		
		public void setRealChance(float realChance){
			this.realChance = realChance;
		}
		
		@Override
		public float getChance() {
			return this.realChance;
		}

		@Override
		public ItemStack getDrop() {
			return this.drop.func_77946_l();
		}

		@Override
		public float getRawChance() {
			return this.rawChance;
		}
		
		@Override
		public int hashCode() {
			return hashCode;
		}
		
		@Override
		public boolean equals(Object obj) {
		
			if(obj instanceof IClassicScrapBoxManager.IDrop){
				IClassicScrapBoxManager.IDrop other = (IClassicScrapBoxManager.IDrop)obj;
				return StackUtil.isStackEqual(this.drop, other.getDrop()) && this.rawChance == other.getRawChance();
			}else return false;
		}
		
	}
	
	Set<IDrop> drops = new LinkedHashSet<>();
	
	/**
	 * The sum of the raw weights of the drops in the set.
	 */
	public float maxChance;
	
	/**
	 * Maps each stack to its real chance; getDrops builds it lazily.
	 */
	Map<ItemStack, Float> cache = new LinkedHashMap<>();

	@Override
	public void addDrop(ItemStack drop, float rawChance) {
		// Null stacks and non-positive weights are ignored, which keeps maxChance above zero
		// whenever the table holds a drop.
		if(drop == null || rawChance <= 0)return;
		
		// An equal drop already present is not added again, nor is its weight.
		if(this.drops.add(new Drop(drop, rawChance)))
			this.maxChance+=rawChance;
		this.updateRealChance();
	}

	@Override
	public void removeDrop(IDrop drop) {
		if(drop == null) return;
		
		this.drops.remove(drop);
		
		// Re-summed from scratch rather than subtracted, so the total matches the set even when
		// the drop was not present.
		this.maxChance = 0;
		
		for(IDrop theDrop : this.drops){
			this.maxChance+=theDrop.getRawChance();
		}
		
		this.updateRealChance();
	}
	
	private void updateRealChance(){
		
		// A changed table drops the cached map, so getDrops rebuilds it.
		this.cache = new LinkedHashMap<>();
		for(IDrop theDrop : this.drops){
			Drop drop = (Drop)theDrop;
			// Example: weights 3 and 1 give a maxChance of 4 and real chances of 0.75 and 0.25.
			drop.setRealChance(drop.getRawChance() / this.maxChance);
		}
	}

	@Override
	public ItemStack getDrop(ItemStack input, boolean adjustInput) {
		
		if(input == null) return null;

		if(adjustInput) input.field_77994_a--;
		// Example with weights 3 then 1: a roll of 3.5 passes the first entry (3.5 > 3), leaves
		// 0.5, and picks the second; any roll up to 3 picks the first.
		float currentChance = IC2.random.nextFloat() * this.maxChance;
		
		for (Iterator<IDrop> it = this.drops.iterator(); it.hasNext();) {
			IDrop drop = it.next();
			if (currentChance > drop.getRawChance()) {
				currentChance -= drop.getRawChance();
			} else return drop.getDrop().func_77946_l();
		}
		
		// An empty table ends here with null.
		return null;
	}
	
	/**
	 * Uses the same roll and consumption as getDrop, but returns the entry itself instead of a
	 * copy of its stack.
	 */
	@Override
	public IClassicScrapBoxManager.IDrop getRandomDrop(ItemStack stack, boolean consume) {
		
		if(stack == null) return null;

		if(consume) stack.field_77994_a--;
		float currentChance = IC2.random.nextFloat() * this.maxChance;
		
		for (Iterator<IDrop> it = this.drops.iterator(); it.hasNext();) {
			IDrop drop = it.next();
			if (currentChance > drop.getRawChance()) {
				currentChance -= drop.getRawChance();
			} else return drop;
		}
		
		return null;
	}

	@Override
	public Map<ItemStack, Float> getDrops() {
		
		// Cache is rebuilt when its size differs from the drop count, as after each change of the
		// table.
		if(this.drops.size() != this.cache.size()){
			this.cache = new LinkedHashMap<>(this.drops.size());
			
			for(IDrop drop : this.drops){
				// Each value is the raw weight over maxChance, the same figure as the drop's real
				// chance.
				this.cache.put(drop.getDrop(), drop.getRawChance() / this.maxChance);
			}
		}
		
		return this.cache;
	}

	@Override
	public List<IDrop> getEntries() {
		// Returns a new list, so changing it does not change the table.
		return new ArrayList<>(this.drops); 
	}
	
}
