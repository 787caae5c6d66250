import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build helper: merges the classes of every AAR in a folder into one classes folder, and writes an R class
 * (made-up ids, types from 0x40 so they never fall on the library's own) for each AAR package.
 * Usage: java MergeAars.java AAR_DIR CLASSES_DIR R_SOURCE_DIR
 */
public class MergeAars {
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path aars = Path.of(args[0]);
        Path classes = Path.of(args[1]);
        Path rSources = Path.of(args[2]);
        Files.createDirectories(classes);
        Files.createDirectories(rSources);
        Map<String, Set<String>> rLines = new TreeMap<>();
        List<Path> files = new ArrayList<>();
        try (var list = Files.list(aars)) {
            list.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(files::add);
        }
        for (Path aar : files) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = null;
                String rText = "";
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String name = entry.getName();
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        copyJar(zip.getInputStream(entry).readAllBytes(), classes);
                    } else if (name.equals("AndroidManifest.xml")) {
                        Matcher m = PACKAGE.matcher(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    } else if (name.equals("R.txt")) {
                        rText = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                if (pkg != null) {
                    Set<String> lines = rLines.computeIfAbsent(pkg, k -> new TreeSet<>());
                    for (String line : rText.split("\n")) if (!line.isBlank()) lines.add(line.trim());
                }
            }
        }
        writeRClasses(rLines, rSources);
    }

    private static void copyJar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (entry.isDirectory() || name.equals("META-INF/MANIFEST.MF")
                        || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                Path target = classes.resolve(name);
                Files.createDirectories(target.getParent());
                byte[] bytes = in.readAllBytes();
                if (name.startsWith("META-INF/services/") && Files.exists(target)) {
                    ByteArrayOutputStream joined = new ByteArrayOutputStream();
                    joined.write('\n');
                    joined.write(bytes);
                    Files.write(target, joined.toByteArray(), StandardOpenOption.APPEND);
                } else {
                    Files.write(target, bytes);
                }
            }
        }
    }

    private static void writeRClasses(Map<String, Set<String>> rLines, Path rSources) throws IOException {
        Map<String, Integer> typeIds = new TreeMap<>();
        Map<String, Integer> nextEntry = new TreeMap<>();
        for (Map.Entry<String, Set<String>> pkg : rLines.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            Set<String> seen = new TreeSet<>();
            for (String line : pkg.getValue()) {
                String[] parts = line.split("\\s+", 4);
                if (parts.length < 4 || !seen.add(parts[1] + " " + parts[2])) continue;
                StringBuilder body = types.computeIfAbsent(parts[1], k -> new StringBuilder());
                if (parts[0].equals("int[]")) {
                    body.append("    public static int[] ").append(parts[2]).append(" = ")
                        .append(parts[3].replace("{", "{ ").replace("}", " }")).append(";\n");
                } else if (parts[1].equals("styleable")) {
                    body.append("    public static int ").append(parts[2]).append(" = ").append(parts[3]).append(";\n");
                } else {
                    int type = typeIds.computeIfAbsent(parts[1], k -> 0x40 + typeIds.size());
                    int entry = nextEntry.merge(parts[1], 1, Integer::sum);
                    body.append("    public static int ").append(parts[2]).append(" = 0x")
                        .append(Integer.toHexString(0x7f000000 | (type << 16) | entry)).append(";\n");
                }
            }
            StringBuilder src = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
                src.append("  public static final class ").append(type.getKey()).append(" {\n")
                   .append(type.getValue()).append("  }\n");
            }
            src.append("}\n");
            Path file = rSources.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.toString());
        }
    }
}
