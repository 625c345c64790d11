#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# copied the .aar dependencies into <out>/aars (compile) and <out>/aars-test (test) and
# unpacked aapt2 (com.android.tools.build:aapt2:<v>:linux, an x86_64 binary) into <out>/aapt2.
#  0. lays the sources to compile into <out>/src-main: src/main/java + stubs/, less the committed R.java
#     files (aapt2 makes those classes) and less the paths in the excluded-sources list, and runs the
#     annotation processors there (prism4j-bundler over @PrismBundle)
#  1. unpacks every aar; classes.jar (+ libs/*.jar) go into <out>/classes (test aars: <out>/test-classes)
#  2. writes a --stable-ids file from all committed R.java files (aapt2 keeps those ids exactly)
#  3. merges every aar's manifest into the app's (AGP's manifest merger, as an Android build does) into
#     <out>/android/AndroidManifest.xml; aapt2 compiles app res + every aar's res and links them, with the
#     merged manifest and the app's and aars' assets, against the android-all jar (API 35 resources.arsc)
#     into <out>/android/resources.ap_, generating R.java for the app package, the in-tree module packages
#     and every library package
#  4. checks the committed R.java files against aapt2's ids, compiles all R classes into
#     <out>/classes, and writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=${1:?usage: android-prep.sh <project basedir> <android-all jar> <output dir> <excluded-sources list>}
ANDROID_JAR=${2:?android-all jar}
T=${3:?output dir}
EXCLUDES=${4:?excluded-sources list}
cd "$BASE"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
OUT=$T/android

python3 "$BASE/build-tools/lay-sources.py" "$BASE" "$T/src-main" "$EXCLUDES"

tool_cp() {  # $1 = build-tools/<tool>/pom.xml that only names the tool: prints its classpath (resolved once)
  local cp=$T/$(basename "$(dirname "$1")").cp
  [ -s "$cp" ] || mvn -q -o -B -f "$1" dependency:build-classpath -Dmdep.outputFile="$cp" >/dev/null 2>&1 || \
    mvn -q -B -f "$1" dependency:build-classpath -Dmdep.outputFile="$cp" >&2
  cat "$cp"
}

# annotation processing, as an Android build runs it before compiling: prism4j-bundler generates the
# code-highlight GrammarLocatorDef and its grammars from the @PrismBundle class (the main javac runs none)
BUNDLES=$(grep -rl --include=*.java '^@PrismBundle' "$T/src-main" || true)
if [ -n "$BUNDLES" ]; then
  BUNDLER_CP=$(tool_cp "$BASE/build-tools/prism4j-bundler/pom.xml")
  mkdir -p "$T/prism4j-bundler"
  javac -nowarn -proc:only -cp "$BUNDLER_CP" -processorpath "$BUNDLER_CP" -s "$T/src-main" -d "$T/prism4j-bundler" $BUNDLES
fi

chmod +x $T/aapt2/aapt2
AAPT2=($T/aapt2/aapt2)
case "$(uname -m)" in
  x86_64|amd64) ;;
  *) # aapt2 is only published for x86_64 Linux: run it under qemu user-mode emulation
     command -v qemu-x86_64 >/dev/null && [ -e /usr/x86_64-linux-gnu/lib/ld-linux-x86-64.so.2 ] || {
       echo "on $(uname -m) aapt2 needs: apt-get install qemu-user libc6-amd64-cross libgcc-s1-amd64-cross" >&2; exit 1; }
     AAPT2=(qemu-x86_64 -L /usr/x86_64-linux-gnu $T/aapt2/aapt2) ;;
esac

# Skip the resource steps when nothing changed since the last run (jetified aars are newer than the stamp:
# they are only rewritten here, after this check)
STAMP=$OUT/.stamp
COMMITTED_R=$(cd src/main/java && find . -name R.java | sed 's|^\./||' | sort)
if [ -f "$STAMP" ] && [ -f $T/classes/.android-prep ] && \
   [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars $T/aars-test build-tools -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android-prep: resources up to date"; exit 0
fi
rm -rf "$OUT" && mkdir -p "$OUT/exploded" "$OUT/compiled" "$OUT/r-src" $T/classes $T/test-classes

explode() {  # $1 = aar, $2 = classes destination
  local aar=$1 dest=$2 n d
  n=$(basename "$aar" .aar); d=$OUT/exploded/$n
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]; fi
  for j in "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]; }
  done
  return 0
}

# SmartRefreshLayout's aars are built on the old support library: rewrite them to AndroidX
JETIFY_CP=
for aar in $T/aars/refresh-*.aar; do
  [ -f "$aar" ] || continue
  [ -n "$JETIFY_CP" ] || { mvn -q -o -B -f "$BASE/build-tools/jetifier/pom.xml" dependency:build-classpath \
      -Dmdep.outputFile="$T/jetifier.cp" >/dev/null 2>&1 || mvn -q -B -f "$BASE/build-tools/jetifier/pom.xml" \
      dependency:build-classpath -Dmdep.outputFile="$T/jetifier.cp"; JETIFY_CP=$(cat "$T/jetifier.cp"); }
  java -cp "$JETIFY_CP" "$BASE/build-tools/jetifier/Jetify.java" "$aar" "$aar.jetified" && mv "$aar.jetified" "$aar"
done

LIB_FLATS=() ; PKGS=() ; LIB_MANIFESTS=() ; LIB_ASSETS=()
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar)
  explode "$aar" $T/classes
  d=$OUT/exploded/$n
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  PKGS+=("$pkg")
  LIB_MANIFESTS+=("$d/AndroidManifest.xml")
  [ -d "$d/assets" ] && LIB_ASSETS+=(-A "$d/assets")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "${AAPT2[@]}" compile --dir "$d/res" -o "$OUT/compiled/$n.flata" &
    while [ "$(jobs -rp | wc -l)" -ge "$(nproc)" ]; do wait -n; done
    LIB_FLATS+=(-R "$OUT/compiled/$n.flata")
  fi
done
if [ -d $T/aars-test ]; then
  for aar in $T/aars-test/*.aar; do
    [ -f "$aar" ] && { [ -f "$T/aars/$(basename "$aar")" ] || explode "$aar" $T/test-classes; }
  done
fi
APP_FLATS=()
if [ -d src/main/res ]; then
  "${AAPT2[@]}" compile --dir src/main/res -o "$OUT/compiled/app.flata" &
  APP_FLATS=(-R "$OUT/compiled/app.flata")
fi
wait  # for the parallel aapt2 compile jobs (a failed job makes link fail below)

# the committed R.java files decide the ids; their packages (the in-tree modules) get R classes too
R_FILES=(); MODULE_PKGS=()
for r in $COMMITTED_R; do
  R_FILES+=("src/main/java/$r"); MODULE_PKGS+=("$(dirname "$r" | tr / .)")
done
python3 "$BASE/build-tools/r-to-public.py" --stable-ids "$APP_PKG" src/main/res "${R_FILES[@]}" > "$OUT/stable-ids.txt"

# the aars' providers, services, receivers and meta-data (CameraX's config provider, androidx startup,
# jlatexmath's init provider, file providers...) come in through the merged manifest
java -cp "$(tool_cp "$BASE/build-tools/manifest-merger/pom.xml")" "$BASE/build-tools/manifest-merger/Merge.java" \
  src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml" "$APP_PKG" "${LIB_MANIFESTS[@]}"

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
ASSETS+=("${LIB_ASSETS[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" "${MODULE_PKGS[@]}" | grep -v '^$' | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
"${AAPT2[@]}" link -o "$OUT/resources.ap_" -I "$ANDROID_JAR" \
  --manifest "$OUT/AndroidManifest.xml" --auto-add-overlay --no-version-vectors \
  --min-sdk-version 24 --target-sdk-version 34 \
  --stable-ids "$OUT/stable-ids.txt" \
  --java "$OUT/r-src" --extra-packages "$EXTRA" --output-text-symbols "$OUT/R.txt" \
  "${ASSETS[@]}" "${LIB_FLATS[@]}" "${APP_FLATS[@]}"

# every committed id must name the same resource in aapt2's R classes
for r in $COMMITTED_R; do
  python3 "$BASE/build-tools/check-r.py" "src/main/java/$r" "$OUT/r-src/$r"
done
# all R classes are compiled here (large, constant) instead of being fed to kotlinc as sources
find "$OUT/r-src" -name R.java > "$OUT/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d $T/classes @"$OUT/r-sources.txt"
touch $T/classes/.android-prep

# Robolectric "build system API" config (what AGP writes for includeAndroidResources)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
touch "$STAMP"
echo "android-prep: ${#PKGS[@]} libraries; R for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) other packages"
