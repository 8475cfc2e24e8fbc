// Runs in phase 'initialize' (maven-scripting-plugin), i.e. before Maven resolves dependencies, so the
// system-scoped dependencies added at the end land on the compile and test class paths.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import org.apache.ivy.Ivy
import org.apache.ivy.core.module.descriptor.OverrideDependencyDescriptorMediator
import org.apache.ivy.core.resolve.ResolveOptions
import org.apache.ivy.core.sort.SortOptions
import org.apache.ivy.plugins.matcher.ExactPatternMatcher
import org.apache.ivy.plugins.parser.xml.XmlModuleDescriptorParser
import org.apache.ivy.util.DefaultMessageLogger
import org.apache.ivy.util.Message
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.Dependency
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def prop = { String k -> project.properties.getProperty(k) }
def out = new File(project.build.directory, 'android')

// 0. Sources: the first commit's files less the exclusion list, hard-linked into target/app-src, plus stubs/.
def srcDir = new File(project.basedir, 'src/main/java'), appSrc = new File(project.build.sourceDirectory)
def excluded = new File(prop('android.exclusions')).readLines()*.trim().findAll { it && !it.startsWith('#') }.toSet()
appSrc.deleteDir()
new File(project.build.outputDirectory).deleteDir()  // no stale classes of files that left the build
def kept = 0
srcDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcDir.toPath().relativize(f.toPath()).toString()
    if (excluded.contains('src/main/java/' + rel)) return
    def to = new File(appSrc, rel); to.parentFile.mkdirs()
    java.nio.file.Files.createLink(to.toPath(), f.toPath()); kept++
}
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)
log.info("android.groovy: ${kept} source files of src/main/java in the build, ${excluded.size()} excluded")
def run = { List cmd ->  // aapt2 comes from Debian: apt-get install aapt android-framework-res
    def p = new ProcessBuilder(cmd*.toString()).redirectErrorStream(true).start()
    def text = p.inputStream.text
    if (p.waitFor() != 0) throw new IllegalStateException("${cmd.take(3).join(' ')} failed:\n$text")
}

// 1. Resolve android-deps.xml with Ivy, which reads an AAR's POM packaging (Maven asks for a .jar).
//    Pass 1 keeps every version, pass 2 pins each module to the highest one seen (what Gradle does).
Message.defaultLogger = new DefaultMessageLogger(Message.MSG_WARN).tap { showProgress = false }
def ivy = Ivy.newInstance()
ivy.settings.defaultIvyUserDir = new File(project.projectBuildingRequest.repositorySession.localRepository.basedir, '.ivy2')  // Ivy's cache, inside Maven's
ivy.configureDefault()
ivy.settings.getResolver('public').root = project.remoteProjectRepositories[0].url  // Maven's central (mirror applied)
['ivy.maven.lookup.sources', 'ivy.maven.lookup.javadoc'].each { ivy.settings.setVariable(it, 'false') }  // 2x fewer requests
ivy.settings.defaultConflictManager = ivy.settings.getConflictManager('all')
def descriptor = { XmlModuleDescriptorParser.instance.parseDescriptor(ivy.settings, new File(project.basedir, 'android-deps.xml').toURI().toURL(), true) }
def pass1 = ivy.resolve(descriptor(), new ResolveOptions().setConfs(['default'] as String[]).setDownload(false))
if (pass1.hasError()) throw new IllegalStateException(pass1.allProblemMessages.join('\n'))
def best = [:]
pass1.dependencies.each { n ->
    def id = n.resolvedId
    if (best[id.moduleId] == null || new ComparableVersion(id.revision) > new ComparableVersion(best[id.moduleId])) best[id.moduleId] = id.revision
}
def md = descriptor()
best.each { mid, rev -> md.addDependencyDescriptorMediator(mid, ExactPatternMatcher.INSTANCE, new OverrideDependencyDescriptorMediator(null, rev)) }
def report = ivy.resolve(md, new ResolveOptions().setConfs(['default'] as String[]))
if (report.hasError()) throw new IllegalStateException(report.allProblemMessages.join('\n'))

// 2. Unpack AARs (dependencies before dependents, the order resources overlay in) and collect class path jars.
//    An AAR still compiled against the old support library (SmartRefreshLayout) is first rewritten to AndroidX
//    by Jetifier, as AGP does with android.enableJetifier=true.
def usesSupportLibrary = { File aar ->
    new ZipFile(aar).withCloseable { z ->
        def e = z.getEntry('classes.jar'), zin = e ? new ZipInputStream(z.getInputStream(e)) : null
        for (def c = zin?.nextEntry; c != null; c = zin.nextEntry) if (new String(zin.readAllBytes(), 'ISO-8859-1').contains('android/support/')) return true
        false
    }
}
def jetifier = null
def jars = [], libs = []
ivy.sortNodes(report.dependencies.findAll { !it.isEvicted('default') }, SortOptions.SILENT).each { node ->
    report.getConfigurationReport('default').getDownloadReports(node.resolvedId).each { a ->
        if (a.localFile == null) return
        if (a.artifact.ext == 'jar') { jars << a.localFile; return }
        if (a.artifact.ext != 'aar') return
        def org = node.resolvedId.organisation, aar = a.localFile, dir = new File(out, "aar/${org}_${aar.name - '.aar'}")
        if (!dir.exists() && !(org ==~ /androidx\..*|com\.google\.android\.material/) && usesSupportLibrary(aar)) {
            jetifier = jetifier ?: Processor.@Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
            aar = new File(out, "jetified/${aar.name}")
            jetifier.transform2([new FileMapping(a.localFile, aar)] as Set, true, false)
        }
        if (!dir.exists()) new ZipFile(aar).withCloseable { z ->
            def tmp = new File(dir.path + '.tmp'); tmp.deleteDir()
            z.entries().findAll { !it.directory }.each { e ->
                def f = new File(tmp, e.name); f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) }
            }
            tmp.renameTo(dir)
        }
        jars += [new File(dir, 'classes.jar')].findAll { it.exists() } + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        libs << dir
    }
}
jars.each { f ->
    project.dependencies << new Dependency(groupId: 'android-deps', artifactId: (f.parentFile.name + '.' + f.name).replaceAll(/[^\w.-]/, '_'),
            version: '0', scope: 'system', systemPath: f.absolutePath)
}
project.dependencyArtifacts = null   // else Maven resolves the artifacts it made from the pom's list, ignoring ours

// 3. Compile each library's res/ with aapt2 after fixing what Android 10's aapt2 and framework-res.apk (API 29)
//    can't take: res dirs for API 30+, <macro> (expanded here), attr android:lStar (API 31, renamed to a local attr).
def flat = new File(out, 'flat'); flat.mkdirs()
def macros = [:]
libs.each { dir -> new File(dir, 'res/values').listFiles()?.each { f -> (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] } } }
def zips = []
libs.findAll { new File(it, 'res').list()?.length }.each { dir ->
    def zip = new File(flat, dir.name + '.zip')
    if (!zip.exists()) {
        new File(dir, 'res').eachDir { d -> def m = d.name =~ /-v(\d+)$/; if (m && (m[0][1] as int) > 29) d.deleteDir() }
        new File(dir, 'res').eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.text, t2 = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
                    .replaceAll(/@macro\/(\w+)/) { all, name -> macros[name] }
                    .replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            if (t2 != t) f.text = t2
        }
        run(['aapt2', 'compile', '--dir', new File(dir, 'res'), '-o', zip])
    }
    zips << zip
}
def appRes = new File(project.basedir, 'src/main/res'), appZip = new File(flat, 'app.zip')
if (appRes.directory) { run(['aapt2', 'compile', '--dir', appRes, '-o', appZip]); zips << appZip }  // last: the app's res win
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def apk = new File(out, 'resources.ap_'), rTxt = new File(out, 'R.txt')
// com.dorvetor.tybase.R is checked in with numeric ids: pin each of its names to its id
def appPackage = (manifest.text =~ /package="([^"]+)"/)[0][1]
def stable = new File(out, "stable-ids.txt"), rType = null, pins = []
new File(srcDir, 'com/dorvetor/tybase/R.java').eachLine { l ->
    def c = l =~ /class (\w+) \{/, v = l =~ /int (\w+) = (\d+);/
    if (c) rType = c[0][1] else if (rType != "styleable" && v) pins << "${appPackage}:${rType}/${rType == 'style' ? v[0][1].replace('_', '.') : v[0][1]} = 0x${Long.toHexString(v[0][2] as long)}"
}
stable.text = pins.join('\n') + '\n'
def assets = new File(project.basedir, 'src/main/assets')  // -0 mp3: stored, as AssetManager.openFd needs
run(['aapt2', 'link', '-o', apk, '-I', prop('android.frameworkRes'), '--manifest', manifest, '--auto-add-overlay',
     '--stable-ids', stable, '--output-text-symbols', rTxt] + (assets.directory ? ['-A', assets, '-0', 'mp3'] : []) + zips.collectMany { ['-R', it] })

// 4. R classes: the app's with every symbol, each library's with the symbols of its R.txt (values from the app's).
def gen = new File(project.build.directory, 'generated-sources/android-r')
gen.deleteDir()
def symbols = rTxt.readLines().collectEntries { l -> def s = l.split(' ', 4) as List; [(s[1] + ' ' + s[2]): s] }
def writeR = { String pkg, Collection rows ->
    def src = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    rows.groupBy { it[1] }.each { type, rs ->
        src << "    public static final class $type {\n"
        rs.each { s -> src << "        public static final ${s[0]} ${s[2]} = ${s[3]};\n" }
        src << "    }\n"
    }
    def f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = src.append('}\n').toString()
}
writeR(appPackage, symbols.values())
(prop('android.extraRPackages') ?: '').split(/[,\s]+/).findAll().each { writeR(it, symbols.values()) }  // e.g. former library modules
def libRows = [:].withDefault { new LinkedHashSet() }
libs.each { dir ->
    def r = new File(dir, 'R.txt')
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    if (r.exists() && pkg != appPackage) libRows[pkg].addAll(r.readLines().collect { symbols[(it.split(' ', 4) as List)[1..2].join(' ')] }.findAll { it != null })
}
libRows.each { pkg, rows -> if (rows) writeR(pkg, rows) }
project.addCompileSourceRoot(gen.path)

// 5. Tell Robolectric where the resources are (what AGP's unitTests.includeAndroidResources writes).
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${apk.absolutePath}\nandroid_merged_manifest=${manifest.absolutePath}\nandroid_custom_package=${appPackage}\n"
null
