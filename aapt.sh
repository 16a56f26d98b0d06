#!/bin/sh
# Unzips the AARs that maven-dependency-plugin copied to target/aars, compiles src/main/res plus
# their res with Debian's aapt into R classes and target/resources.ap_ (read by Robolectric),
# and puts each AAR's classes.jar into target/classes.
set -e
cd "$(dirname "$0")"
S= P=
for a in target/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d target/classes; fi
done
# AAR res is written for aapt2; make it aapt-v1 clean: <id> tag, forward @id refs, formats on android: attrs
grep -rlE '<id |"@id/|<attr format="[^"]*" name="android:' target/aars --include='*.xml' | xargs -r sed -i -E \
  's/<id /<item type="id" /g; s/"@id\//"@+id\//g; s/<attr format="[^"]*" name="android:/<attr name="android:/g'
rm -rf target/gen && mkdir -p target/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J target/gen -F target/resources.ap_
javac -nowarn -d target/classes $(find target/gen -name '*.java')
