// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor service with a camera: the liveness actions a user can be asked to do.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight, HeadLeftOrRight
}
