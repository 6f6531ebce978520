#!/usr/bin/env bash
# The Android part of the Maven build (run by the antrun plugin at generate-sources).
# Maven puts no AAR on a class path and runs no aapt, so this script:
#  1. unpacks each AAR that the dependency plugin copied to target/aars/{main,test}: its classes.jar and
#     libs/*.jar go into target/classes (target/test-classes for test AARs), its res/ is kept for aapt;
#  2. rewrites the few res/ constructs that Debian's aapt v1 (API 29) cannot read;
#  3. runs aapt over src/main/res and every AAR's res/, giving target/resources.ap_ and the app's R;
#  4. writes a small R per library package whose nested classes extend the app's R;
#  5. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v aapt >/dev/null || { echo "missing aapt: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res_args=()
packages=()
for kind in main test; do
  out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
  for aar in "$T/aars/$kind"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$out"
    done
    [ "$kind" = main ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$dir/res" ]; then
      # aapt v1 rewrites (see ANDROID_BUILD.md): <id name=".."/> shorthand, framework attrs redefined with a
      # format, fraction dimens, and @id/ references that come before their @+id/.
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
    fi
  done
done

aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res_args[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Library bytecode reads its own R (e.g. androidx.appcompat.R$styleable): one R per library package whose
# nested classes extend the app's, so the JVM finds every field through the superclass.
APP_R="$T/generated-sources/r/com/az/launchernoki/R.java"
sed -i 's/public static final class /public static class /' "$APP_R"
kinds=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = com.az.launchernoki ] && continue
  d="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$d"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for k in $kinds; do echo "    public static final class $k extends com.az.launchernoki.R.$k {}"; done
    echo "}"
  } > "$d/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.az.launchernoki
EOF
