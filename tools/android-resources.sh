#!/usr/bin/env bash
# Maven keeps AARs off the class path: this unpacks each AAR that maven-dependency-plugin copied
# under target/aar, puts its classes into target/classes (test AARs into target/test-classes),
# and runs aapt over the app's and the AARs' resources to make the R classes and the resource
# APK that Robolectric loads. Argument: the framework-res.apk to link against.
set -euo pipefail
framework="$1"
target=target
gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/classes" "$target/test-classes"

resources=(-S src/main/res)
packages=()
unpack() { # unpack AAR_DIR CLASSES_DIR
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="${aar%.aar}"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            # A jar that holds only META-INF (support-v4) makes unzip exit 11: nothing to take.
            unzip -qqo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
        done
        if [ "$2" = "$target/classes" ]; then
            if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${resources[@]}" --extra-packages "$extra" -J "$gen" -F "$target/logika.apk"
