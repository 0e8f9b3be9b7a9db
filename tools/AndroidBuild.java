/*
 * main runs the steps in the order they depend on: it clears the generated folders, copies the
 * app's res and then each AAR's res through copyRes, extracts each AAR's code with unpackAar and
 * unpackJar, and collects the library package names from the AAR manifests. It then calls aapt
 * once over every res folder, and only after that lets writeLibraryR edit the R.java that aapt
 * wrote. The app's folder is passed to aapt first, and aapt gives precedence to the first -S
 * folder that defines a resource, so app resources override library ones. Any failure throws and
 * stops the build, and a nonzero aapt exit counts as a failure.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (JDK only): unpacks the AAR dependencies into
 * target/classes, packages the app's and the libraries' resources with Debian's aapt v1, writes R
 * for the app and every library package, and the properties Robolectric reads.
 * Arguments: the file listing the AARs (dependency order), the project folder.
 */
public class AndroidBuild {

    /**
     * Must match the package in src/main/AndroidManifest.xml, because aapt's -m places the app's
     * R.java under that package's folder and writeLibraryR reads it from there.
     */
    static final String APP_PACKAGE = "com.daltaria.absensifie";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[1]);
        Path target = project.resolve("target");
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        Path rDir = target.resolve("generated-sources/r");
        // Clearing these folders first means AAR folders or library R files from an earlier run
        // with other dependencies don't linger; classes is only created, never cleared.
        deleteTree(aarRes);
        deleteTree(rDir);
        Files.createDirectories(classes);
        Files.createDirectories(rDir);

        // Trimming matters when there are no AARs: an empty list gives no loop passes, while
        // splitting "" would yield one empty path.
        String list = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8).trim();
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // The app's res is added to resDirs first, so it is the first -S folder given to aapt and
        // wins over library resources.
        resDirs.add(copyRes(project.resolve("src/main/res"), target.resolve("app-res")).toString());
        int n = 0;
        for (String aar : list.isEmpty() ? new String[0] : list.split(java.io.File.pathSeparator)) {
            // Each AAR gets its own numbered folder, so the third AAR in the list unpacks to
            // aar-res/2.
            Path out = aarRes.resolve(String.valueOf(n++));
            String manifest = unpackAar(Paths.get(aar), classes, out.resolve("raw"));
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            // Only the first package attribute counts, and an AAR with no manifest gives "" and
            // matches nothing. The app's own package is skipped because writeLibraryR would
            // otherwise overwrite the app's R with a class extending itself.
            if (m.find() && !m.group(1).equals(APP_PACKAGE)) {
                packages.add(m.group(1));
            }
            Path res = out.resolve("raw/res");
            // An AAR without a res folder adds no -S entry to the aapt command.
            if (Files.isDirectory(res)) {
                resDirs.add(copyRes(res, out.resolve("res")).toString());
            }
        }

        // -m writes R.java into package folders under -J, and --auto-add-overlay lets later -S
        // folders add new resources rather than only override existing ones; the output file
        // resources.ap_ is what the test config below points at.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        // inheritIO sends aapt's messages into the build output, so a failure shows aapt's own
        // error before the exception.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // This must follow aapt, since it reads and rewrites the app's R.java that aapt has just
        // generated.
        writeLibraryR(rDir, packages);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // These keys point Robolectric at the app manifest, the packaged resources and the package
        // whose R holds the resource ids.
        Files.write(config, ("android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Copies classes.jar and libs/*.jar contents to classes, the rest to raw; returns the manifest. */
    static String unpackAar(Path aar, Path classes, Path raw) throws IOException {
        // Stays "" when the AAR has no AndroidManifest.xml, and main then finds no package in it.
        String manifest = "";
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                // A nested jar is read straight from the open zip stream without being written to
                // disk first.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unpackJar(zip, classes);
                } else if (name.equals("AndroidManifest.xml")) {
                    manifest = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                } else if (name.startsWith("res/")) {
                    Path out = raw.resolve(name);
                    Files.createDirectories(out.getParent());
                    // Files.copy stops at the end of the current entry, because a ZipInputStream
                    // reports end of data there, so only this entry is written.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return manifest;
    }

    static void unpackJar(InputStream in, Path classes) throws IOException {
        // The stream is left open on purpose: closing it would also close the outer AAR stream
        // that unpackAar is still reading.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // META-INF entries are skipped so each jar's manifest and signature files don't land
            // in classes.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                continue;
            }
            Path out = classes.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // Same-named files from a later jar replace earlier ones, so with the list in
            // dependency order the last AAR wins.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Copies a res folder, rewriting the aapt2-only forms that aapt v1 rejects. */
    static Path copyRes(Path from, Path to) throws IOException {
        // Recreated from scratch each run, so resource files removed from the source don't persist
        // in the copy.
        deleteTree(to);
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Mapped through a relative string, so res/layout/main.xml under from becomes
                // layout/main.xml under to.
                Path out = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(out);
                } else if (file.toString().endsWith(".xml")) {
                    // The parent folder decides the rewrite: values, values-v21 and values-night
                    // all start with "values".
                    String dir = file.getParent().getFileName().toString();
                    String xml = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    if (dir.startsWith("values")) {
                        // For example, <id name="x"/> becomes <item type="id" name="x"/>, and
                        // <dimen name="w">50%</dimen> becomes <item name="w"
                        // type="fraction">50%</item>.
                        xml = stripAndroidAttrFormats(xml.replace("<id name=", "<item type=\"id\" name="))
                                .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                                        "<item name=\"$1\" type=\"fraction\">$2</item>");
                    } else {
                        // In layouts and other XML, "@id/foo" becomes "@+id/foo", so an id
                        // referenced before it is declared is created rather than reported as
                        // missing.
                        xml = xml.replace("\"@id/", "\"@+id/");
                    }
                    Files.write(out, xml.getBytes(StandardCharsets.UTF_8));
                } else {
                    Files.copy(file, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return to;
    }

    static String stripAndroidAttrFormats(String xml) {
        // Matches the opening tag of an attr whose name starts with android:, so <attr
        // name="android:textColor" format="color"/> is rewritten to <attr
        // name="android:textColor"/>; attrs with other names are left alone.
        Matcher m = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(xml);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // quoteReplacement keeps any $ or \ in the tag from being read as a group reference.
            m.appendReplacement(out, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        }
        return m.appendTail(out).toString();
    }

    /** Opens the app's R classes and gives each library package an R inheriting from them. */
    static void writeLibraryR(Path rDir, Set<String> packages) throws IOException {
        Path appR = rDir.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        // Dropping final is what lets the library R classes extend the nested classes; for
        // example, "public static final class id" becomes "public static class id".
        String r = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8)
                .replace("public static final class ", "public static class ");
        Files.write(appR, r.getBytes(StandardCharsets.UTF_8));
        // For the app's nested class string this builds "public static final class string extends
        // com.daltaria.absensifie.R.string {}", so a library's R.string.x resolves to the app's
        // inherited constant.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        StringBuilder body = new StringBuilder();
        while (m.find()) {
            body.append("    public static final class ").append(m.group(1)).append(" extends ")
                    .append(APP_PACKAGE).append(".R.").append(m.group(1)).append(" {}\n");
        }
        // Every library package gets the same body, and because packages is a set, a package named
        // by several AARs is written only once.
        for (String pkg : packages) {
            Path out = rDir.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, ("package " + pkg + ";\n\npublic final class R {\n" + body + "}\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // A missing folder is a no-op, so the first build on a clean project works.
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // Sorting in reverse order puts every path after its parent, so children are deleted
            // first and each folder is empty when its turn comes; File.delete only returns false
            // on failure, so a failed delete passes unnoticed.
            files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
    }
}
