#!/usr/bin/env bash
# Packages the app's resources with those of its AAR libraries, as the Android build would:
# Debian's aapt (v1) writes the resource apk that Robolectric reads and the R classes of the
# library packages. The app's own R.java is committed, and res/values/public.xml keeps its ids.
# Usage: build-resources.sh TARGET_DIR FRAMEWORK_RES_APK (run by Maven in generate-sources).
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")" && pwd)
gen=$target/generated-sources/r

mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"
res_args=(-S "$root/src/main/res")
asset_args=()
packages=()
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}/
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    [ -d "$aar"res ] && res_args+=(-S "${aar}res")
    [ -d "$aar"assets ] && asset_args+=(-A "${aar}assets")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)
    # jlatexmath-android's R is committed with the app's sources.
    if [ -s "$aar"R.txt ] && [ "$package" != ru.noties.jlatexmath.android ]; then
        packages+=("$package")
    fi
done

aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" "${asset_args[@]}" \
    -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/app.apk"
# The committed R.java stands for the app's own package.
rm -rf "$gen/com/melvolix"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.apk
android_custom_package=com.melvolix.trigonometrycalculator
PROPS
