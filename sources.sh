#!/bin/bash
# Run by Maven (phase generate-sources): links the sources of the build into target/staged-src,
# that is src/main/java less the files that pom.xml's <excludes> list, and stubs/ (the stand-ins).
# kotlinc and javac both compile that tree, so an excluded file is not seen by either.
set -euo pipefail
cd "$(dirname "$0")"
S=target/staged-src
rm -rf $S; mkdir -p $S
cp -rs "$PWD/src/main/java/." $S/
[ -d stubs ] && cp -rs "$PWD/stubs/." $S/
sed -n 's#^ *<exclude>\(.*\)</exclude>.*#\1#p' pom.xml | (cd $S && xargs -r rm -f --)
find $S -mindepth 1 -type d -empty -delete
