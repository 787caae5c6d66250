/*
 * Reads every .aar directly inside a folder, in sorted path order, and runs one of two modes
 * chosen by the first argument. The classes mode unpacks the jars of each AAR into one class
 * folder. It also gathers the <string> elements of each default values.xml into a single values
 * file, where the first AAR to define a name keeps it. The r mode reads resource ids from a
 * library R.txt, then writes one R.java per manifest package found in the AARs. It reuses those
 * ids where type and name match and generates new ones elsewhere. The two modes share only the AAR
 * listing built in main.
 */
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
 * Build helper for AARs on a Maven classpath.
 * java MergeAars.java classes AAR_DIR CLASSES_DIR RES_DIR: merges the classes of every AAR into one folder and
 *   their default strings into RES_DIR/values/values.xml, for the library's aapt to package.
 * java MergeAars.java r AAR_DIR LIBRARY_R_TXT R_SOURCE_DIR: writes an R class for each AAR package.
 */
public class MergeAars {
    /**
     * Takes the first package="..." attribute of the manifest, which is read as plain XML text;
     * group 1 is the package name.
     */
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    /**
     * Group 1 is the name, group 2 any other attributes, group 3 the body. DOTALL with the lazy
     * .*? lets a body span lines yet stop at its own </string>. For <string name="hi"
     * translatable="false">Hi</string> the groups are hi, translatable="false" and Hi.
     */
    private static final Pattern STRING = Pattern.compile("<string name=\"([^\"]+)\"([^>]*)>(.*?)</string>", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        Path aars = Path.of(args[1]);
        List<Path> files = new ArrayList<>();
        try (var list = Files.list(aars)) {
            // Sorting fixes the order of the AARs, and with it which AAR keeps a duplicated string
            // name and which jar's file is written last.
            list.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(files::add);
        }
        // Any first argument other than "classes" runs the R mode.
        if (args[0].equals("classes")) {
            mergeClassesAndStrings(files, Path.of(args[2]), Path.of(args[3]));
        } else {
            writeRClasses(files, Path.of(args[2]), Path.of(args[3]));
        }
    }

    /** Merges the classes into one folder and the default strings into one values file. */
    private static void mergeClassesAndStrings(List<Path> files, Path classes, Path res) throws IOException {
        Files.createDirectories(classes);
        // Keyed by string name. The TreeMap writes the strings sorted by name, and putIfAbsent
        // leaves each name with the first AAR that defines it.
        Map<String, String> strings = new TreeMap<>();
        for (Path aar : files) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String name = entry.getName();
                    // Every jar of every AAR goes into the same folder, so a class file at the
                    // same path in a later jar replaces the earlier one.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        copyJar(zip.getInputStream(entry).readAllBytes(), classes);
                    } else if (name.equals("res/values/values.xml")) {
                        Matcher m = STRING.matcher(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                        while (m.find()) {
                            // Only formatted="false" is carried over; translatable and every other
                            // attribute are dropped.
                            String formatted = m.group(2).contains("formatted=\"false\"") ? " formatted=\"false\"" : "";
                            // Any namespace prefix on g tags becomes xliff, the prefix declared on
                            // the resources element written below. For example, <ns1:g id="n">
                            // turns into <xliff:g id="n">.
                            strings.putIfAbsent(m.group(1), "<string name=\"" + m.group(1) + "\"" + formatted + ">"
                                + m.group(3).replaceAll("<(/?)\\w+:g\\b", "<$1xliff:g") + "</string>");
                        }
                    }
                }
            }
        }
        // Written once, after all AARs are read, and replaces any earlier file. With no strings
        // found it still holds an empty resources element.
        Path values = res.resolve("values").resolve("values.xml");
        Files.createDirectories(values.getParent());
        Files.writeString(values, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
            + "<resources xmlns:xliff=\"urn:oasis:names:tc:xliff:document:1.2\">\n    "
            + String.join("\n    ", strings.values()) + "\n</resources>\n");
    }

    /**
     * Unpacks one jar, held in memory, into the class folder entry by entry.
     */
    private static void copyJar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                String name = entry.getName();
                // Directory entries are skipped because createDirectories makes parents as needed.
                // The jar manifest and signature files are dropped, since each describes only its
                // own jar.
                if (entry.isDirectory() || name.equals("META-INF/MANIFEST.MF")
                        || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                Path target = classes.resolve(name);
                Files.createDirectories(target.getParent());
                byte[] bytes = in.readAllBytes();
                // Service-provider files from several jars are joined with a newline between them,
                // so every jar's provider lines stay listed; any other existing file is
                // overwritten.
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

    /**
     * Writes an R class for each AAR package: the library's aapt id where it packaged the resource
     * (the AAR strings), a made-up id (types from 0x40, past the library's own) elsewhere.
     */
    private static void writeRClasses(List<Path> files, Path libraryRTxt, Path rSources) throws IOException {
        // Maps type/name to the id the library's aapt assigned. For example, the line int string
        // app_name 0x7f0f0001 gives string/app_name → 0x7f0f0001. Lines starting with int[] are
        // skipped.
        Map<String, String> packaged = new TreeMap<>();
        for (String line : Files.readAllLines(libraryRTxt)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 4 && parts[0].equals("int")) packaged.put(parts[1] + "/" + parts[2], parts[3]);
        }
        // Maps each package name to its R.txt lines. The TreeSet drops lines repeated by AARs that
        // share a package and sorts the rest.
        Map<String, Set<String>> rLines = new TreeMap<>();
        for (Path aar : files) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                ZipEntry rTxt = zip.getEntry("R.txt");
                // An AAR without a manifest or package attribute adds nothing. One with a package
                // but no R.txt still gets an R class, with no nested classes.
                if (manifest == null) continue;
                Matcher m = PACKAGE.matcher(new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8));
                if (!m.find()) continue;
                Set<String> lines = rLines.computeIfAbsent(m.group(1), k -> new TreeSet<>());
                if (rTxt == null) continue;
                // Lines are trimmed, which also strips the carriage return from CRLF files.
                for (String line : new String(zip.getInputStream(rTxt).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    if (!line.isBlank()) lines.add(line.trim());
                }
            }
        }
        // These maps are shared by every package, so a generated id is not handed out twice in one
        // run. A type keeps one type byte, and its entry count carries on from package to package.
        Map<String, Integer> typeIds = new TreeMap<>();
        Map<String, Integer> nextEntry = new TreeMap<>();
        for (Map.Entry<String, Set<String>> pkg : rLines.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            Set<String> seen = new TreeSet<>();
            for (String line : pkg.getValue()) {
                // The limit of 4 keeps an array value whole: int[] styleable Foo { 0x7f010001,
                // 0x7f010002 } gives parts[3] = "{ 0x7f010001, 0x7f010002 }".
                String[] parts = line.split("\\s+", 4);
                // Keeps only the first line for each type and name in sorted order, so two AARs
                // giving one symbol different values still produce a single field. Lines with
                // fewer than four tokens are skipped.
                if (parts.length < 4 || !seen.add(parts[1] + " " + parts[2])) continue;
                StringBuilder body = types.computeIfAbsent(parts[1], k -> new StringBuilder());
                // Array values are copied as the AAR gives them, not mapped to library or
                // generated ids; the replace adds a space inside each brace.
                if (parts[0].equals("int[]")) {
                    body.append("    public static int[] ").append(parts[2]).append(" = ")
                        .append(parts[3].replace("{", "{ ").replace("}", " }")).append(";\n");
                } else if (parts[1].equals("styleable")) {
                    body.append("    public static int ").append(parts[2]).append(" = ").append(parts[3]).append(";\n");
                } else {
                    String id = packaged.get(parts[1] + "/" + parts[2]);
                    if (id == null) {
                        // The first unseen type gets 0x40 and the next 0x41, because size() is
                        // read before the new key is added.
                        int type = typeIds.computeIfAbsent(parts[1], k -> 0x40 + typeIds.size());
                        // Entries count from 1 within each type.
                        int entry = nextEntry.merge(parts[1], 1, Integer::sum);
                        // For example, the first generated attr gives 0x7f000000 | 0x40 << 16 | 1
                        // = 0x7f400001 and the next gives 0x7f400002. A first generated color
                        // after them gives 0x7f410001.
                        id = "0x" + Integer.toHexString(0x7f000000 | (type << 16) | entry);
                    }
                    body.append("    public static int ").append(parts[2]).append(" = ").append(id).append(";\n");
                }
            }
            StringBuilder src = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
                src.append("  public static final class ").append(type.getKey()).append(" {\n")
                   .append(type.getValue()).append("  }\n");
            }
            src.append("}\n");
            // Package com.example.lib gives com/example/lib/R.java under the source folder; an
            // existing file is replaced.
            Path file = rSources.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.toString());
        }
    }
}
