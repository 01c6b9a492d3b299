#!/bin/sh
# Starts the app's launcher activity under Robolectric without going through Maven (run
# `mvn -q test-compile` once first), e.g.  build/launch.sh shot:start click:action_progress shot:progress
# Screenshots and view dumps land in target/launch/. Steps: see src/test/java/.../tools/Launch.java.
cd "$(dirname "$0")/.." || exit 1
[ -f target/test-classpath.txt ] || { echo "run: mvn -q test-compile" >&2; exit 1; }
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  com.mibevan.fitness.tools.Launch "$@"
