#!/bin/bash
# Unpacks the AARs that the dependency plugin copied to target/aar, puts their classes on the
# class path (compile scope into target/classes, test scope into target/test-classes), and runs
# Debian's aapt to make R (for the app and every library package) and the resources apk.
set -e
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res)
pkgs=
for aar in $t/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir=$t/aar-unpacked/$scope/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  classes=$t/classes; [ "$scope" = test ] && classes=$t/test-classes
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  [ "$scope" = test ] && continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "${pkgs#:}" -J $t/generated-sources/r -F $t/resources.ap_
