#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): unpacks the resolved AARs' classes into target/classes
# (test-only AARs into target/test-classes), then runs Debian's aapt over the app's res and the
# AARs' res to make R for the app and every library package, and the resource apk that
# Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
t=target; x=$t/aar
rm -rf "$x" "$t/generated-sources/r"
mkdir -p "$x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(); pkgs=()
for aar in $(tr ':' ' ' < "$t/aar-test.txt"); do
    d=$x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    out=$t/test-classes
    grep -qF "$aar" "$t/aar-main.txt" && out=$t/classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ "$out" = "$t/classes" ] && [ -d "$d/res" ]; then
        # aapt v1 reads no <id name="x"/> shorthand
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.example.ultrapopis
PROPS
