// Stand-in for Minecraft 1.10.2 with Forge: ASMDataTable, the class-level annotations found on the class path.
package net.minecraftforge.fml.common.discovery;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ASMDataTable {
    private final Map<String, Set<ASMData>> byAnnotation = new LinkedHashMap<>();

    public void addASMData(String annotationName, String className) {
        byAnnotation.computeIfAbsent(annotationName, k -> new LinkedHashSet<>()).add(new ASMData(className));
    }

    public Set<ASMData> getAll(String annotationName) {
        return byAnnotation.getOrDefault(annotationName, new LinkedHashSet<>());
    }

    /**
     * Forge's ASMData also records the annotation name, annotated member and annotation values;
     * this keeps only the class name.
     */
    public static class ASMData {
        private final String className;

        ASMData(String className) {
            this.className = className;
        }

        public String getClassName() {
            return className;
        }
    }
}
