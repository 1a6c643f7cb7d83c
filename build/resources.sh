#!/usr/bin/env bash
# Makes R.java and the resource APK with Debian's aapt2, run by Maven (generate-sources) with the framework APK
# and the build folder ($2, target by default).
# 1. Each AAR ($t/aar-files) is unpacked; its classes go into $t/classes.
# 2. The res/ of each AAR and the app's src/main/res are compiled, then linked against the framework ($1)
#    into $t/app.ap_, with R.java for the app and each AAR package under $t/generated-sources/r.
# 3. Robolectric finds the APK through com/android/tools/test_config.properties on the test class path.
set -euo pipefail
framework=$1
t=${2:-target}
mkdir -p $t/classes $t/aars $t/aapt $t/generated-sources/r $t/test-classes/com/android/tools
packages=()
overlays=()
for file in $t/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    aar=$t/aars/$name/
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
        [ -f $t/aapt/$name.zip ] || aapt2 compile --dir "$aar"res -o $t/aapt/$name.zip
        overlays+=(-R $t/aapt/$name.zip)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
    fi
done
rm -f $t/aapt/app.zip
aapt2 compile --dir src/main/res -o $t/aapt/app.zip
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o $t/app.ap_ -I "$framework" --manifest src/main/AndroidManifest.xml \
    --java $t/generated-sources/r --auto-add-overlay --extra-packages "$extra" \
    "${overlays[@]}" -R $t/aapt/app.zip
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $t)/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zentetra.shualianbao.biz
PROPS
