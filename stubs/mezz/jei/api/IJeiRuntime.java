// Stand-in for JEI 3 (mezz.jei): IJeiRuntime.
package mezz.jei.api;

public interface IJeiRuntime {
}
