#!/bin/sh
# Builds Program and starts it in a MicroEmulator window. Extra arguments go to MicroEmulator
# (e.g. --rms file). Where there is no screen: xvfb-run -a ./run.sh
set -e
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -DincludeArtifactIds=microemulator -Dmdep.outputFile=target/host.classpath
exec java -cp "$(cat target/host.classpath):target/classes" org.microemu.app.Main "$@" com.jalrerio.msnmessager.Program
