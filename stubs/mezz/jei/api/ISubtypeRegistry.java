// Stand-in for JEI 3 (mezz.jei): ISubtypeRegistry.
package mezz.jei.api;

public interface ISubtypeRegistry {
}
