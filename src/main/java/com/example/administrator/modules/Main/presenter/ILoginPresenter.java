package com.example.administrator.modules.Main.presenter;

/*
 * 作用:
 *      1.接收model层的数据，对其进行加工后交给显示层渲染，涉及到model层业务时可与model层交互，这样确保model层逻辑的独立性
 *      2.接收view层的数据，对其进行加工后交给model层处理，然后等待model层返回结果，再交给view层，这样view层就不用直接和model对接了
 */
public interface ILoginPresenter {
}
