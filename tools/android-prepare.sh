#!/usr/bin/env bash
# Android part of the build, run by Maven in generate-sources (see pom.xml):
# unpacks the AARs that Maven copied to <build>/aars (their classes go to <build>/classes, those of
# test-only AARs to <build>/test-classes), then runs Debian's aapt over the app's manifest,
# resources and assets with each AAR's resources: R.java for the app and each library, the
# resource package <build>/app.ap_, and the test config that Robolectric reads.
set -euo pipefail
build=$(cd "$1" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
unpacked="$build/aars/unpacked"
mkdir -p "$build/classes" "$build/test-classes/com/android/tools" "$build/generated-sources/r" "$unpacked"

res_args=()
packages=(com.share.yellowriverlive)  # the live module reads the app's resources through its own R
unpack() { # aar, classes folder
    local aar=$1 out=$2 dir
    dir="$unpacked/$(basename "${aar%.aar}")-$(echo "$aar" | md5sum | cut -c1-8)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]  # 11: no META-INF to leave out
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}
main_aars=$(cd "$build/aars/main" 2>/dev/null && find . -name '*.aar' | sort || true)
for aar in $main_aars; do unpack "$build/aars/main/$aar" "$build/classes"; done
for aar in $(cd "$build/aars/test" 2>/dev/null && find . -name '*.aar' | sort || true); do
    echo "$main_aars" | grep -qxF "$aar" || unpack "$build/aars/test/$aar" "$build/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" ${extra:+--extra-packages "$extra"} \
    -J "$build/generated-sources/r" -F "$build/app.ap_" "${assets[@]}"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/app.ap_
android_custom_package=com.jaltalor.jinantimes
PROPS
