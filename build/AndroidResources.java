/*
 * Takes the AAR lists through to a linked resource package in one pass. main reads the two lists
 * and hands each AAR to unpack, which copies jar classes into a class dir and, for main AARs only,
 * extracts res/, the manifest and R.txt and rewrites res/. The unpacked main dirs then supply the
 * -S roots, the library package names and an id scan that becomes a synthetic ids.xml, all fed to
 * one aapt run. The generated app R is edited as text, and its nested class names shape one small
 * R per library package. Every helper is static and keeps no state; any failure ends the JVM
 * through fail.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * AARs and Android resources for a plain Maven build (no Android SDK, no Gradle).
 *
 * <p>Run by exec-maven-plugin in generate-sources: {@code java build/AndroidResources.java <basedir> <build dir>}
 * (a single-file Java program, JDK 11+). Reads the AAR lists that dependency:build-classpath wrote
 * ({@code <build dir>/aar/main-aars.txt}, {@code test-aars.txt}, in Maven's order: dependents first) and
 * <ol>
 *   <li>unpacks each AAR once into {@code <build dir>/aar/{main,test}/<group-tail>.<artifact>-<version>/} and
 *       copies the contents of its classes.jar and libs/*.jar into target/classes (main) or
 *       target/test-classes (test): that is how they get onto javac's, kotlinc's and surefire's class path;</li>
 *   <li>rewrites the unpacked res/ where Debian's aapt (aapt1, Android 10) cannot read what aapt2-era
 *       AARs contain (see {@link #fixRes});</li>
 *   <li>runs {@code aapt package} over src/main/res + every AAR's res/ against
 *       /usr/share/android-framework-res/framework-res.apk (API 29), writing
 *       {@code generated-sources/r/<app package>/R.java} and {@code <build dir>/resources.ap_};</li>
 *   <li>writes a small R for every library package whose nested classes extend the app's R classes.</li>
 * </ol>
 * Environment: AAPT (default aapt), ANDROID_FRAMEWORK_RES (default the Debian path).
 */
public class AndroidResources {
    /** API level of Debian's framework-res.apk: resource dirs qualified -v30 and up are dropped. */
    static final int FRAMEWORK_API = 29;

    /**
     * Both arguments are required; a missing one throws ArrayIndexOutOfBoundsException. They are
     * made absolute so the paths given to aapt and saved in aapt-command.txt don't depend on the
     * working directory.
     */
    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = Path.of(args[1]).toAbsolutePath();
        String aapt = System.getenv().getOrDefault("AAPT", "aapt");
        Path framework = Path.of(System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
                "/usr/share/android-framework-res/framework-res.apk"));
        // fail exits with status 1, so nothing below runs without the APK that aapt links against
        // with -I.
        if (!Files.isRegularFile(framework)) {
            fail(framework + " not found: apt-get install aapt android-framework-res");
        }
        Path aarDir = target.resolve("aar");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        // Created up front so both class dirs exist even when neither list names an AAR.
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // Only main AARs are kept, because their unpacked dirs feed the resource link. With main
        // false, unpack writes only classes and the stamp.
        List<Path> libs = new ArrayList<>();
        // readList gives an empty list for a missing file, so a build without AARs still links the
        // app's own res.
        for (Path aar : readList(aarDir.resolve("main-aars.txt"))) {
            libs.add(unpack(aar, aarDir.resolve("main"), classes, true));
        }
        for (Path aar : readList(aarDir.resolve("test-aars.txt"))) {
            unpack(aar, aarDir.resolve("test"), testClasses, false);
        }

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        // Null when the manifest is missing or has no package attribute; appPackage is
        // dereferenced below, so the app manifest must declare one.
        String appPackage = manifestPackage(manifest);

        // ids that layouts name with @id/x before (or without) any @+id/x: aapt2 accepts that, aapt1 not
        Path idsRes = aarDir.resolve("ids/res");
        // The TreeSet drops ids named in several files and sorts the rest, so ids.xml comes out in
        // the same order on every run.
        Set<String> ids = new TreeSet<>();
        // Group 1 is the bare name, so android:id="@+id/title" and layout_below="@id/title" both
        // add title; @android:id/list doesn't match because id/ must follow @ or @+ directly.
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        List<Path> resDirs = new ArrayList<>();
        // The app's own res/ is always first in resDirs, ahead of every library root.
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        Set<String> libPackages = new LinkedHashSet<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            // Empty res dirs get no -S entry.
            if (Files.isDirectory(res) && !isEmpty(res)) resDirs.add(res);
            Path rTxt = lib.resolve("R.txt");
            // Only libraries with a non-empty R.txt get an R of their own. A library whose
            // manifest names the app's package is skipped, since the app R already occupies that
            // package.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String p = manifestPackage(lib.resolve("AndroidManifest.xml"));
                // LinkedHashSet keeps Maven's order and writes one R when several AARs share a
                // package.
                if (p != null && !p.equals(appPackage)) libPackages.add(p);
            }
        }
        // Every .xml under each root is read as UTF-8, not just layouts, so references in values
        // or drawable files count too.
        for (Path res : resDirs) {
            for (Path f : xmlFiles(res)) {
                Matcher m = idRef.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
        // The file is rewritten on every run; with no ids found it holds an empty resources
        // element, and its root is appended last to resDirs.
        Files.createDirectories(idsRes.resolve("values"));
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Names go in unescaped; idRef only captures [A-Za-z0-9_.], so they can't break the XML.
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("values/ids.xml"), idsXml.append("</resources>\n").toString());
        resDirs.add(idsRes);

        Path gen = target.resolve("generated-sources/r");
        // The whole tree is cleared so that R files of library packages no longer listed don't
        // remain from an earlier run.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m makes aapt create package directories under -J, --output-text-symbols writes the
        // R.txt symbol list into aarDir, and -F names the packaged resources file.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", framework.toString(),
                "-J", gen.toString(), "--output-text-symbols", aarDir.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // Each root gets its own -S, in resDirs order: app, then libraries in Maven order, then
        // the ids root.
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Saved before running so the failure message can point at it; joined with plain spaces,
        // it is for reading and doesn't quote paths that contain spaces.
        Files.writeString(aarDir.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO sends aapt's output to the build console; any non-zero exit ends the build
        // through fail.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) fail("aapt failed; command in " + aarDir.resolve("aapt-command.txt"));

        // App R: make the nested classes extendable; add android_lStar aliases (see fixRes)
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // Only nested class declarations lose final, so the library R classes below can extend
        // them; the int fields keep final.
        String r = Files.readString(appR, StandardCharsets.UTF_8)
                .replace("public static final class ", "public static class ");
        // (?m) anchors ^ at each line. For "public static final int Foo_lStar = 3;", $0 keeps the
        // line and a second one, "public static final int Foo_android_lStar = 3;", follows with
        // the same indent and value. A hex value such as 0x7f010001 fails at the x because ; must
        // follow the digits, so it is left alone.
        r = Pattern.compile("(?m)^(\\s*public static final int )(\\w+)_lStar = (\\d+);")
                .matcher(r).replaceAll("$0\n$1$2_android_lStar = $3;");
        Files.writeString(appR, r, StandardCharsets.UTF_8);
        // Read from the edited text, which is why the pattern has no final; this yields names such
        // as attr, id or layout.
        List<String> types = new ArrayList<>();
        Matcher tm = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (tm.find()) types.add(tm.group(1));
        // Each library R declares no fields. Its nested classes inherit the app R's static fields,
        // so a lookup of lib.R.string.x resolves to the app's value through the superclass.
        for (String pkg : libPackages) {
            StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\n")
                    .append("/** Generated by build/AndroidResources.java: this library's resources as linked into ")
                    .append(appPackage).append(". */\npublic final class R {\n");
            for (String t : types) {
                sb.append("  public static final class ").append(t).append(" extends ")
                  .append(appPackage).append(".R.").append(t).append(" {}\n");
            }
            // Dots become directories under gen, the same layout -m gives the app R.
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
        System.out.printf("android resources: %d AARs, %d res dirs, R for %s + %d library packages, %s (%d ms)%n",
                libs.size(), resDirs.size(), appPackage, libPackages.size(),
                target.relativize(target.resolve("resources.ap_")), System.currentTimeMillis() - t0);
    }

    /** Unpacks one AAR (once: a stamp file marks it done) and copies its classes into classesDir. */
    static Path unpack(Path aar, Path into, Path classesDir, boolean main) throws IOException {
        // The AAR is taken to sit in a repository layout .../g/a/v/a-v.aar. Only the last segment
        // of the group dir is used, so .../org/g/a/v/a-v.aar unpacks into g.a-v.
        Path version = aar.getParent(), artifact = version.getParent(), group = artifact.getParent();
        Path dir = into.resolve(group.getFileName() + "." + artifact.getFileName() + "-" + version.getFileName());
        Path stamp = dir.resolve(".unpacked");
        // The unpacked dir is reused when the stamp is at least as new as the AAR. The stamp is
        // written last, so an interrupted unpack leaves none and is redone from scratch.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
            return dir;
        }
        // Clears partial or outdated output before extracting again.
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : zip.stream().collect(Collectors.toList())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        copyJar(jar, classesDir);
                    }
                } else if (main && (name.startsWith("res/") || name.equals("AndroidManifest.xml")
                        || name.equals("R.txt"))) {
                    Path out = dir.resolve(name).normalize();
                    // An entry whose normalized path leaves dir, such as ../x, is skipped.
                    if (!out.startsWith(dir)) continue;
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                } else if (main && (name.startsWith("assets/") || name.startsWith("jni/"))) {
                    System.out.println("note: " + aar.getFileName() + " has " + name + " (not used)");
                }
            }
        }
        // The res/ rewrite runs only on freshly extracted files, so a reused dir is never
        // rewritten a second time.
        if (main) fixRes(dir.resolve("res"));
        // The stamp's content is the AAR path; only its modification time is compared above.
        Files.writeString(stamp, aar.toString());
        return dir;
    }

    /**
     * Copies each file entry of an already open jar stream to the same relative path under
     * classesDir. The caller owns the stream and closes it.
     */
    static void copyJar(ZipInputStream jar, Path classesDir) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String name = e.getName();
            // Every jar may carry these same names, and in one shared dir they would overwrite
            // each other; endsWith also catches versioned copies under META-INF/versions.
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) continue;
            Path out = classesDir.resolve(name).normalize();
            // An entry whose normalized path leaves classesDir is skipped.
            if (!out.startsWith(classesDir)) continue;
            Files.createDirectories(out.getParent());
            try (OutputStream os = Files.newOutputStream(out)) {
                // transferTo reads only up to the end of the current entry; the next getNextEntry
                // moves on.
                jar.transferTo(os);
            }
        }
    }

    /**
     * What aapt2-era AARs contain and Debian's aapt1 (linking against API 29) rejects, rewritten:
     * <ul>
     *   <li>res/*-v30 ... -v36/ dirs: they use attributes newer than API 29 (android:lStar, ...): dropped;</li>
     *   <li>{@code <id name="x"/>} ("Found tag id where item is expected") -> {@code <item type="id" name="x"/>};</li>
     *   <li>{@code <attr format=".." name="android:alpha"/>} in a declare-styleable ("already defined"): format dropped;</li>
     *   <li>{@code <attr name="android:lStar"/>} (API 31) in a declare-styleable -> a local attr lStar; the app R
     *       then gets a field X_android_lStar equal to X_lStar for the library code that reads it;</li>
     *   <li>{@code <dimen name="x">30%</dimen>} ("Fraction types not allowed") -> an item of type dimen, format fraction;</li>
     *   <li>{@code <macro name="m">v</macro>} (aapt2 only): definitions removed, each {@code @macro/m} replaced by v.</li>
     * </ul>
     */
    static void fixRes(Path res) throws IOException {
        // An AAR without res/ has nothing to rewrite.
        if (!Files.isDirectory(res)) return;
        // Only a -vN at the very end of the name counts: values-night-v31 gives 31 and is deleted,
        // while drawable-v21 stays.
        Pattern versioned = Pattern.compile(".*-v(\\d+)$");
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                Matcher m = versioned.matcher(d.getFileName().toString());
                // The whole directory goes; any copy of the same resource in a lower or
                // unversioned dir is what gets linked.
                if (m.matches() && Integer.parseInt(m.group(1)) > FRAMEWORK_API) deleteTree(d);
            }
        }
        // Macros from all values files of this AAR are collected before any use is replaced,
        // because a use can sit in a different file than its definition; a later definition of the
        // same name overwrites an earlier one.
        Map<String, String> macros = new LinkedHashMap<>();
        // DOTALL lets a value span lines, the lazy .*? stops at the first closing tag, and the
        // leading \s* removes the indentation along with the definition.
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path f : xmlFiles(res)) {
            // Only values* dirs are rewritten in this pass; layouts and other XML are handled only
            // by the macro pass below.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f, StandardCharsets.UTF_8);
            String o = s;
            Matcher mm = macro.matcher(s);
            while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
            s = macro.matcher(s).replaceAll("");
            // Only the self-closing form matches: <id name="x"/> becomes <item type="id"
            // name="x"/>.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Both attribute orders are handled. <attr format="float" name="android:alpha"/>
            // becomes <attr name="android:alpha"/>, while attrs without the android: prefix keep
            // their format.
            s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            // This runs after the format removal, so <attr name="android:lStar" format="float"/>
            // has already lost its format and matches here too.
            s = s.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"lStar\" format=\"float\"/>");
            // Both 30% and -12.5%p match, and the value is kept as the item text; a plain dimen
            // such as 16dp doesn't match.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%p?)</dimen>",
                    "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // A file is written back only when a rewrite changed it.
            if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
        }
        // Without macros the second walk is skipped.
        if (macros.isEmpty()) return;
        // This walk covers every .xml file, layouts included, since uses aren't limited to values.
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f, StandardCharsets.UTF_8);
            if (!s.contains("@macro/")) continue;
            Matcher m = use.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                // A use with no definition in this AAR ends the build.
                if (v == null) fail("undefined macro " + m.group() + " in " + f);
                // quoteReplacement keeps any $ or \ in the value literal instead of reading them
                // as group references.
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            Files.writeString(f, sb.toString(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the first package="..." in the raw text, or null when the file is missing or has
     * none. The text isn't parsed as XML, so the first occurrence anywhere wins.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Splits on the platform path separator, matching the classpath-style list the file holds, and
     * keeps its order. Blank pieces are dropped, and a missing file gives an empty list.
     */
    static List<Path> readList(Path f) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(f)) return out;
        for (String s : Files.readString(f).trim().split(java.io.File.pathSeparator)) {
            if (!s.isBlank()) out.add(Path.of(s.trim()));
        }
        return out;
    }

    /**
     * Walks to any depth and returns regular files ending in .xml, in Files.walk order.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).collect(Collectors.toList());
        }
    }

    /**
     * True only when the dir has no entries at all; hidden files count as entries.
     */
    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    /**
     * A path sorts after its parent, so the reverse order deletes children before their dirs; a
     * missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    /**
     * Exits with status 1 so the build step fails; the message goes to stderr.
     */
    static void fail(String message) {
        System.err.println("AndroidResources: " + message);
        System.exit(1);
    }
}
