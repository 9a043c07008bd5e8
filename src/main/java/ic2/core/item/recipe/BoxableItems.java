/*
 * Builds the shared instance's lookup tables, which decide whether a stack may go in a toolbox and
 * whether an item counts as metal armor, and registers that instance with ItemWrapper for each
 * such item. init must run before any query. initItems registers the name predicate, adds fixed
 * items and metadata-specific stacks, and records name substrings. It then walks every Item in
 * Item.field_150901_e, adding items by class or interface, marking iron, gold or chain boots as
 * metal armor, and running each predicate. canBeStoredInToolbox checks three sets in turn, and the
 * substring test only applies to items the predicate put in boxableTypes.
 */
package ic2.core.item.recipe;

import com.google.common.base.Predicate;

import ic2.api.classic.item.IFluidScannerItem;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.item.IScannerItem;
import ic2.api.item.IBoxable;
import ic2.api.item.IElectricItem;
import ic2.api.item.IMetalArmor;
import ic2.api.item.ISpecialElectricItem;
import ic2.api.item.ItemWrapper;
import ic2.api.reactor.IBaseReactorComponent;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemFishingRod;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraftforge.common.ISpecialArmor;

public class BoxableItems implements IBoxable, IMetalArmor {

	/**
	 * Predicates run on each item during the scan; the linked set keeps registration order.
	 */
	private Set<Predicate<Item>> validItems = new LinkedHashSet<>();
	/**
	 * Items for which isMetalArmor answers true.
	 */
	private Set<Item> armorItem = new HashSet<>();
	/**
	 * Items that are boxable at any metadata.
	 */
	private Set<Item> boxableItem = new HashSet<>();
	/**
	 * Stacks stored as ItemWithMeta keys; canBeStoredInToolbox builds the same key from the
	 * queried stack and tests membership.
	 */
	private Set<ItemWithMeta> boxableMetaItems = new HashSet<>();
	/**
	 * Lowercased name substrings, tested both by StringPredicate and by canBeStoredInToolbox.
	 */
	private Set<String> validationType = new LinkedHashSet<>();
	/**
	 * Items whose name matched a substring at scan time; each stack's own name is tested again at
	 * query time.
	 */
	private Set<Item> boxableTypes = new HashSet<>();
	/**
	 * StringPredicate and every ItemWrapper registration refer to this shared instance rather than
	 * to the object they run in.
	 */
	public static BoxableItems instance = new BoxableItems();
	
    /**
     * Until this runs, all sets are empty, so canBeStoredInToolbox and isMetalArmor answer false
     * for everything.
     */
    public static void init(){
    	instance.initItems();
    }
    
    private void initItems(){
    	
    	// Added before the scan loop so it sees every item; registerTypes is called further down
    	// but still before the loop, so the substrings are present when the predicate runs.
    	registerBoxable(new StringPredicate());
    	
    	//BLOCKS
    	registerMetaItem(Ic2Items.miningPipe);
    	// Only the exact metadata of these stacks becomes boxable, although addToList registers
    	// the whole item with ItemWrapper.
    	registerMetaItem(Ic2Items.machineBuffer);
    	registerMetaItem(Ic2Items.machineTank);
    	
    	registerMetaItem(Ic2Items.teleporter);
    	registerMetaItem(Ic2Items.teleporterHub);
    	
        registerItem(Ic2Items.treeTap);
        registerItem(Ic2Items.wrench);

        registerItem(Ic2Items.cutter);
        registerItem(Ic2Items.cfSprayer);
        registerItem(Ic2Items.euReader);
        registerItem(Ic2Items.machineTool);
        registerItem(Ic2Items.memoryStick);
                
        registerItem(Ic2Items.padUpgradeArmorPriorty);
        registerItem(Ic2Items.automationUpgrade);
        
        registerMetaItem(Ic2Items.painter);
        
        registerItem(Ic2Items.painters[0]);
        registerItem(Ic2Items.filledTinCan);
        
        registerItem(Ic2Items.frequencyTransmitter);
        registerItem(Ic2Items.jetpack);
        registerItem(Ic2Items.cfPack);
        registerItem(Ic2Items.solarHelmet);
        registerItem(Ic2Items.staticBoots);

        
        registerItem(Ic2Items.emptyCell);
        registerItem(Ic2Items.cropStick);
        
        registerMetaItem(Ic2Items.tfbp);
        registerMetaItem(Ic2Items.tfbpBiome);
        registerItem(Ic2Items.tfbpBiomeChilling);
        
        registerItem(Ic2Items.dynamite);
        registerItem(Ic2Items.stickyDynamite);
        registerItem(Ic2Items.dynamiteRemote);

        registerItem(Ic2Items.industrialCoin);
        registerItem(Ic2Items.hydrationCell);
        
        registerItem(Ic2Items.weedEx);
        registerMetaItem(Ic2Items.fertilizer);

        registerMetaItem(Ic2Items.constructionFoamPellet);
        
        
        // Several vanilla items and one block, all added for every metadata.
        registerItem(Items.field_151032_g);
        registerItem(Items.field_151104_aV);
        registerItem(Items.field_151133_ar);
        registerItem(Items.field_151033_d);
        registerBlock(Blocks.field_150478_aa);
        
        registerItem(Ic2Items.woodenScaffold);
        registerItem(Ic2Items.ironScaffold);
        
        registerItem(Items.field_185160_cR);
        
        // Repeated entries such as "grafter" and "meter" collapse into one, because validationType
        // is a set.
        registerTypes( "tool", "wrench", "wand", "rod", "scepter", "screwdriver", "meter", "hammer", "magnifying", "pipette", "grafter", "grafter", "reader", "soldering", "meter", "handsaw", "gun", "key");

        // A single item may land in several sets: boxable by class, metal armor, and boxableTypes
        // through the predicate.
        for(Item item : Item.field_150901_e){
        	
        	if(item instanceof IMachineUpgradeItem 
            		|| item instanceof ItemFood 
            		|| item instanceof ItemShield
            		|| item instanceof ItemPotion
            		|| item instanceof ItemTool 
            		|| item instanceof ItemHoe  
            		|| item instanceof ItemBow  
            		|| item instanceof ItemSword
            		|| item instanceof ItemArmor 
            		|| item instanceof ISpecialArmor 
            		|| item instanceof IBaseReactorComponent 
            		|| item instanceof IScannerItem
            		|| item instanceof IFluidScannerItem
            		|| item instanceof IElectricItem
            		|| item instanceof ISpecialElectricItem
                	|| item instanceof ItemBucket
                	|| item instanceof ItemFishingRod){
        		registerItem(item);
        	}
        	
            if(item instanceof ItemArmor){
            	ItemArmor armor = (ItemArmor)item;
            	ItemArmor.ArmorMaterial mat = armor.func_82812_d();
            	
            	// Only FEET-slot armor of these three materials counts as metal armor; all other
            	// slots and materials are skipped.
            	if((mat == ItemArmor.ArmorMaterial.IRON || mat == ItemArmor.ArmorMaterial.GOLD || mat == ItemArmor.ArmorMaterial.CHAIN) && armor.field_77881_a == EntityEquipmentSlot.FEET){
                	addArmorItem(armor);
                }
            }
            
        	// Return values are ignored, so predicates act only through side effects, such as
        	// StringPredicate adding to boxableTypes.
        	for(Predicate<Item> predicate : validItems){
        		predicate.apply(item);
        	}
        }
    }
    
    private void addToList(Item item){
		// Registers the shared instance as the handler, so ItemWrapper queries land on instance.
		ItemWrapper.registerBoxable(item, instance);
    }
    
    /**
     * Converts the block with Item.func_150898_a, then proceeds as registerItem does.
     */
    public void registerBlock(Block block){
    	Item item = Item.func_150898_a(block);
    	
    	this.boxableItem.add(item);
    	this.addToList(item);
    }
    
	public void registerItem(Item item){
		this.boxableItem.add(item);
		this.addToList(item);
	}
	
	public void registerItem(ItemStack stack){
		this.registerItem(stack.func_77973_b());
		this.addToList(stack.func_77973_b());
	}
	
	public void registerMetaItem(ItemStack stack){
		this.boxableMetaItems.add(new ItemWithMeta(stack));
		this.addToList(stack.func_77973_b());
	}
	
    public void registerTypeItem(Item item){
    	this.boxableTypes.add(item);
    	this.addToList(item);
    }
    
    public void registerBoxable(Predicate<Item> box){
    	this.validItems.add(box);
    }
    
    /**
     * Uses Locale.ENGLISH so that matching does not depend on the default locale, for example the
     * Turkish dotted and dotless i.
     */
    public void registerTypes(String... preFixes){
    	for(String prefix : preFixes){
    		this.validationType.add(prefix.toLowerCase(Locale.ENGLISH));
    	}
    }
    
    public void registerType(String preFix){
    	this.validationType.add(preFix.toLowerCase(Locale.ENGLISH));
    }
    
	/**
	 * Checks in order: the item-wide set, then the exact item-and-metadata key, then, for type
	 * items, whether the lowercased func_77977_a name contains any substring. For example, an item
	 * in boxableTypes whose name contains "wrench" returns true, while a null stack or null item
	 * returns false.
	 */
	@Override
	public boolean canBeStoredInToolbox(ItemStack stack) {
		if(stack == null || stack.func_77973_b() == null) return false;
		
		if(this.boxableItem.contains(stack.func_77973_b())) return true;
		
		if(this.boxableMetaItems.contains(new ItemWithMeta(stack))) return true;
		
		if(this.boxableTypes.contains(stack.func_77973_b())) {
			String name = stack.func_77977_a().toLowerCase(Locale.ENGLISH);
			for(String id : validationType){
				if(name.contains(id)) return true;
			}
		}
		
		return false;
	}
	
	public void addArmorItem(ItemArmor item){
		armorItem.add(item);
		ItemWrapper.registerMetalArmor(item, instance);
	}

	@Override
	public boolean isMetalArmor(ItemStack stack, EntityPlayer player) {
		
		if(stack == null || stack.func_77973_b() == null) return false;
		
		return this.armorItem.contains(stack.func_77973_b());
	}
	
	/**
	 * Tests the item-level func_77658_a name, whereas canBeStoredInToolbox later tests the stack's
	 * func_77977_a name. The item is added on the first substring hit, and apply returns false
	 * either way.
	 */
	public static class StringPredicate implements Predicate<Item>{
		@Override
		public boolean apply(Item input) {
			
			String name = input.func_77658_a().toLowerCase(Locale.ENGLISH);
			for(String id : instance.validationType){
				if(name.contains(id)){
					instance.registerTypeItem(input);
					return false;
				}
			}
			
			return false;
		}
		
	}

}
