package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.e_2;

public class DefaultPresenter extends e_2 {

}
