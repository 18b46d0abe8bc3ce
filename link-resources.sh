#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AARs that Maven copied to TARGET/aar and
# TARGET/test-aar, puts their classes where javac and the tests find them, and links
# src/main/res with every AAR's res/ through Debian's aapt into R.java and the resource apk
# that Robolectric loads, as a Gradle build would.
set -euo pipefail
target=$(realpath "$1")
framework=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # AAR, destination of its classes
    unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$1.d" 2>/dev/null || true
    for jar in "$1.d"/classes.jar "$1.d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
}

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=() packages=()
for aar in "$target"/aar/*.aar; do
    unpack_classes "$aar" "$target/classes"
    rm -rf "$aar.res" && mkdir -p "$aar.res"
    unzip -qo "$aar" 'AndroidManifest.xml' 'res/*' -d "$aar.res" 2>/dev/null || true
    if [ -d "$aar.res/res" ]; then res+=(-S "$aar.res/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar.res/AndroidManifest.xml" | head -n 1)")
done
for aar in "$target"/test-aar/*.aar; do
    unpack_classes "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$target/resources.ap_
android_custom_package=com.bravano.appshare
EOF
