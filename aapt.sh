#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after copy-dependencies put
# every AAR in target/aar/<scope>/.  Usage: aapt.sh <android-all.jar>
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) goes into target/classes
#     (test-scope AARs, e.g. androidx.test:monitor, into target/test-classes)
#  2. builds target/android-stub.apk: the public framework resources of API 30..35
#     (names/ids read from android-all's android.R classes) that Debian's API 29
#     framework-res.apk lacks (android:lStar, @android:color/system_*, ...)
#  3. runs Debian's aapt over app res + AAR res (app first = highest priority):
#     the app's R.java + R.txt and the resource APK Robolectric loads (target/app-resources.ap_)
#  4. writes an R.java for every library package (androidx.appcompat.R, ...) from the
#     library's own R.txt symbols and the app's final ids
#  5. writes the app's R again for the packages whose R the project's files import for the
#     app's own ids (EXTRA_R below)
set -euo pipefail
cd "$(dirname "$0")"
ANDROID_ALL=$1
FW=/usr/share/android-framework-res/framework-res.apk
T=target; X=$T/aar-x; GEN=$T/generated-sources/r
rm -rf "$X" "$GEN" $T/app-resources.ap_ $T/R.txt; mkdir -p "$X" "$GEN" $T/classes $T/test-classes

# --- 1. AARs, in pom order (a library before the ones it uses = overlay priority)
order=$(grep -o '<artifactId>[^<]*</artifactId><version>[^<]*</version><type>aar' pom.xml \
        | sed -E 's#<artifactId>([^<]*)</artifactId><version>([^<]*)</version>.*#\1-\2.aar#')
RES=(); LIBR=(); ASSETS=()
for scope in $(ls $T/aar); do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  files=$( (for f in $order; do [ -f $T/aar/$scope/$f ] && echo $f; done; ls $T/aar/$scope) | awk '!s[$0]++')
  for f in $files; do
    d=$X/${f%.aar}; unzip -q -o $T/aar/$scope/$f -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $out; done
    [ "$scope" = test ] && continue
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
    # an R class for every library whose code uses resources (non-empty R.txt)
    [ -s "$d/R.txt" ] && LIBR+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
  done
done
rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF

# aapt2-only syntax in newer AARs, rewritten for aapt1: <id name=x/> -> <item type="id" .../>;
# no format= on android: attrs inside declare-styleable; forward @id/ -> @+id/ in
# layouts etc.; <dimen>30%</dimen> -> <item type=dimen format=fraction>; <macro> expanded and removed
find $X -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -e '
  my (%m, %t);
  for my $f (@ARGV) { local $/; open my $h, "<", $f or die; $t{$f} = <$h>;
    $m{$1} = $2 while $t{$f} =~ m{<macro name="([^"]+)">(.*?)</macro>}gs }
  for my $f (@ARGV) { my $s = $t{$f};
    $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $s =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    $s =~ s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    $s =~ s{<dimen name="([^"]+)">([-\d.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    $s =~ s{="\@id/}{="\@+id/}g if $f !~ m{/values[^/]*/};   # aapt1: no forward @id refs
    $s =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
    1 while $s =~ s{\@macro/([\w.]+)}{$m{$1} // die "macro $1"}ge;
    if ($s ne $t{$f}) { open my $h, ">", $f or die; print $h $s } }'

# --- 2. framework stub for resources newer than API 29 (cached)
STUB=$T/android-stub
if [ ! -f $STUB.apk ]; then
  rm -rf $STUB; mkdir -p $STUB/res/values
  aapt dump resources $FW | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\/[^:]*\):.*/\1/p' > $STUB/fw29.txt
  unzip -q -o "$ANDROID_ALL" 'android/R$*.class' -d $STUB/cls
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $STUB/AndroidManifest.xml
  javap -constants -cp $STUB/cls 'android.R$attr' 'android.R$color' 'android.R$dimen' 'android.R$string' \
        'android.R$integer' 'android.R$bool' 'android.R$id' 'android.R$drawable' 'android.R$style' \
  | awk -v fw=$STUB/fw29.txt -v pub=$STUB/res/values/public.xml -v val=$STUB/res/values/values.xml '
    BEGIN { while ((getline l < fw) > 0) have[l] = 1; print "<resources>" > pub; print "<resources>" > val }
    /^public final class android.R\$/ { t = $4; sub(/.*\$/, "", t); next }
    /public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ {
      n = $5; id = $7; sub(/;/, "", id); if (t == "style") gsub(/_/, ".", n)
      if ((t "/" n) in have) next
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, id > pub
      if (t == "attr") v = (n == "lStar") ? "<attr name=\"lStar\" format=\"float\"/>" : "<attr name=\"" n "\"/>"
      else if (t == "color" || t == "drawable") v = "<" t " name=\"" n "\">#0000</" t ">"
      else if (t == "dimen") v = "<dimen name=\"" n "\">0dp</dimen>"
      else if (t == "string") v = "<string name=\"" n "\"></string>"
      else if (t == "integer") v = "<integer name=\"" n "\">0</integer>"
      else if (t == "bool") v = "<bool name=\"" n "\">false</bool>"
      else if (t == "id") v = "<item type=\"id\" name=\"" n "\"/>"
      else v = "<style name=\"" n "\" parent=\"\"/>"
      print "  " v > val }
    END { print "</resources>" > pub; print "</resources>" > val }'
  aapt package -f -x -M $STUB/AndroidManifest.xml -S $STUB/res -F $STUB.apk
fi

# --- 3. aapt: the app's R.java + R.txt and the resource APK
[ -d src/main/assets ] && ASSETS=(-A src/main/assets "${ASSETS[@]}")
# aapt1 insists that attr be the package's first type (0x01), but the code's ids have anim at 0x01
# and attr at 0x04: aapt builds a copy of res/ with the two type bytes swapped in public.xml, and
# swaptypes.py swaps them back in the resource APK, R.java and R.txt afterwards.
rm -rf $T/app-res; cp -r src/main/res $T/app-res
sed -i -E 's/id="0x7f01/id="0x7fXX/; s/id="0x7f04/id="0x7f01/; s/id="0x7fXX/id="0x7f04/' $T/app-res/values/public.xml
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S $T/app-res "${RES[@]}" "${ASSETS[@]}" \
  -I $FW -I $STUB.apk -J $GEN --output-text-symbols $T -F $T/app-resources.ap_ 2>&1 \
  | grep -v -E 'ResourceType W .*(entry count inconsistent|is beyond type entryCount|is larger than entry count)|Package not found for resource #0101' || true
[ -f $T/app-resources.ap_ ] && [ -f $T/R.txt ]
python3 swaptypes.py $T/app-resources.ap_ $T/R.txt $GEN/launcher/d3d/droid13/launcher/R.java

# --- 4. each library's R class: the symbols of its own R.txt, with the app's final ids
#        (what AGP does; aapt --extra-packages would copy all ~8000 ids into every package)
for pkg in $(printf '%s\n' "${LIBR[@]}" | cut -d= -f1 | sort -u); do
  mkdir -p $GEN/${pkg//.//}
  printf '%s\n' "${LIBR[@]}" | sed -n "s/^$pkg=//p" | xargs cat | awk '{print $2, $3}' | sort -u \
  | awk -v pkg=$pkg 'NR == FNR { want[$0] = 1; next }
      ($2 " " $3) in want { if ($2 != t) { if (t) print "  }"; t = $2; print "  public static final class " t " {" }
        v = $4; for (i = 5; i <= NF; i++) v = v " " $i
        print "    public static final " $1 " " $3 " = " v ";" }
      BEGIN { print "package " pkg ";\npublic final class R {" } END { if (t) print "  }"; print "}" }' - $T/R.txt \
  > $GEN/${pkg//.//}/R.java
done

# --- 5. the app's R under the other package names that the project's files import it by
EXTRA_R="com.ironsource.sdk.mediation com.welrovan.theme com.umeng.umzid androidx.slice.core com.evmeria
  com.android.launcher3 com.dalrovio.display com.cyratra.android com.android.wallpaper
  com.android.wallpaper.picker com.android.customization.model.shadow com.solririo.launcher
  com.welrovan.select backup com.lib.request"
APP_R=$GEN/launcher/d3d/droid13/launcher/R.java
for pkg in $EXTRA_R; do
  mkdir -p $GEN/${pkg//.//}
  sed "s/^package launcher\.d3d\.droid13\.launcher;/package $pkg;/" $APP_R > $GEN/${pkg//.//}/R.java
done
