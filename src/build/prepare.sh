#!/usr/bin/env bash
# Called by the build (pom.xml, generate-sources) with the target folder and java.home:
# unpacks the support library's AARs, makes R and the resource apk with aapt, writes the
# resource config Robolectric reads, and compiles the englishTense native library.
set -euo pipefail
target=$1
java_home=$2
project=$(cd "$(dirname "$0")/../.." && pwd)

# Each AAR into its own folder; its classes (and libs) into the class folders
unpack() {
    local classes=$1
    shift
    mkdir -p "$classes"
    for aar in "$@"; do
        local dir=${aar%.aar}
        rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
        done
    done
    return 0
}
unpack "$target/classes" "$target"/aar/main/*.aar
unpack "$target/test-classes" $(ls "$target"/aar/test/*.aar 2>/dev/null)

# R for the app and every support package that has resources, and the resource apk
res_args=(-S "$project/src/main/res")
packages=()
for dir in "$target"/aar/main/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$project/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" -A "$project/src/main/assets" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_custom_package=com.bratedex.app.en.entenses
PROPS

# The native library, on java.library.path for the tests
mkdir -p "$target/native"
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libenglishTense.so" "$project/src/main/jni/englishTense.c"
