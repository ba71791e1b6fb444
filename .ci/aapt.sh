#!/usr/bin/env bash
# Unzips the AARs that Maven copied to target/aar, puts their classes on the class path (target/classes)
# and makes R (the app's and each library's) and target/resources.ap_ with Debian's aapt.
set -e
S="-S src/main/res"; PKGS="com.obderix.ocr.ui:com.wang.avi"
mkdir -p target/classes target/generated-sources/r
for a in target/aar/*.aar; do
  d=${a%.aar}; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && (cd target/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*')
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd target/classes && unzip -qo "../../$j" -x 'META-INF/*'); done
  # androidx.core (needed by flexbox 3) clashes with support-compat 28 in its attrs: take only its ids
  case "$d" in *androidx.core.core-*) mkdir -p "$d/res-ids/values"
    { echo '<resources>'; grep -o '<item[^>]*type="id"[^>]*>' "$d/res/values/values.xml"; echo '</resources>'; } > "$d/res-ids/values/ids.xml"
    S="$S -S $d/res-ids"; PKGS="$PKGS:androidx.core"; continue ;; esac
  [ -d "$d/res" ] && S="$S -S $d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
A=""; [ -d target/jar-assets/assets ] && A="-A target/jar-assets/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$PKGS" -F target/resources.ap_
# aapt writes a Manifest class for the JPush permission; the project keeps its own copy in src.
rm -f target/generated-sources/r/com/example/administrator/modules/Manifest.java
