#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: unpack the AARs that maven-dependency-plugin copied to
# target/aar, put their classes in target/classes (on the compile and test class paths), run Debian's
# aapt over the app's resources and each AAR's res for R and the resource APK, and tell Robolectric where
# the compiled resources are (com/android/tools/test_config.properties on the test class path).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
pkg=com.calmeria.boonterm.becharger
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/classes" "$target/generated-sources/r"
res_args=()
extra=()
for aar in "$target"/aar/*.aar; do
  dir=$target/aar-unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
  done
  # The support-library AARs only lend classes to the libraries built on them; AndroidX holds the same res.
  case $(basename "$aar") in *-28.0.0.aar) continue ;; esac
  if [ -d "$dir/res" ]; then
    # Debian's aapt refuses a format on a framework attribute that a styleable only names
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    res_args+=(-S "$dir/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && extra+=("$p")
done

assets=$base/src/main/assets
[ -d "$assets" ] || { assets=$target/assets; mkdir -p "$assets"; }
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A "$assets" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/$pkg.ap_"

tools=$target/test-classes/com/android/tools
mkdir -p "$tools"
cat > "$tools/test_config.properties" <<PROPS
android_resource_apk=$target/$pkg.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=$pkg
PROPS
