/*
 * One camera setting entry: a version number, a customCamera flag and the owning bean.
 */
package com.jalsania.obnotix.network.entity;

public class CameraConfigBean$CameraConfig {

        public int version;
        public boolean customCamera;
        final CameraConfigBean owner;

        public CameraConfigBean$CameraConfig(CameraConfigBean owner) {
            this.owner = owner;
        }

    }
