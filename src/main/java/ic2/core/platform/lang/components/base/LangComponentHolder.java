package ic2.core.platform.lang.components.base;

/**
 * The plain kinds of translated text.
 */
public class LangComponentHolder {

    /**
     * Translates its key as it is.
     */
    public static class TranslationComp extends LocaleComp {
        public TranslationComp(String key) {
            super(key);
        }
    }

    /**
     * An item or block name ("item.x"), translated under the key with ".name" added.
     */
    public static class LocaleItemComp extends LocaleComp {
        public LocaleItemComp(String name) {
            super(name);
        }

        @Override
        public String getUnlocalizedFully() {
            // Only the lookup key gets ".name": "item.wrench" is looked up as "item.wrench.name",
            // while getUnlocalized still returns "item.wrench".
            return getUnlocalized() + ".name";
        }
    }

    /**
     * A fluid name ("fluid.x"), translated under that key.
     */
    public static class LocaleFluidComp extends LocaleComp {
        public LocaleFluidComp(String name) {
            super(name);
        }
    }
}
