#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars and target/test-aars, puts their classes on
# the class paths (target/classes, target/test-classes), compiles and links the resources with
# Debian's aapt2 and writes the R classes and the linked resources for Robolectric.
# Usage: android-resources.sh AAPT2 FRAMEWORK_RES_APK (run from the project's root by Maven)
set -euo pipefail
aapt2=$1
framework=$2
target=target
rm -rf "$target/aapt" "$target/generated-sources/aapt"
mkdir -p "$target/aapt/unpacked" "$target/aapt/compiled" "$target/generated-sources/aapt" \
  "$target/classes" "$target/test-classes"

# Packages whose R class is a source file of the project (its ids are pinned in stable-ids.txt).
own_r="androidx.navigation.common androidx.lifecycle.viewmodel.ktx"
links=()
extra=()
unpack() { # $1: the AAR, $2: the class output folder
  local name dir pkg
  name=$(basename "$1" .aar)
  dir="$target/aapt/unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$aapt2" compile --dir "$dir/res" -o "$target/aapt/compiled/$name.zip"
    links+=(-R "$target/aapt/compiled/$name.zip")
  fi
  case " $own_r " in *" $pkg "*) ;; *) [ -n "$pkg" ] && extra+=(--extra-packages "$pkg") ;; esac
  return 0
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

"$aapt2" compile --dir src/main/res -o "$target/aapt/compiled/app.zip"
"$aapt2" link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids src/main/stable-ids.txt "${extra[@]}" "${links[@]}" -R "$target/aapt/compiled/app.zip" \
  --java "$target/generated-sources/aapt" -o "$target/resources.ap_"
