package com.example.administrator.modules.Application.appModule.raise.presenter;

/**
 *
 * 如果有逻辑性的业务集中在presenter层做处理，Model层做数据请求处理，
 * presenter层提供接口与view一层一层调用直达，view不再做业务处理，这样View层的代码就会越来越简单，
 * 而业务处理过程和操作会更加明确
 */

public interface IRaisePresenter{
    //获取数据信息
    void getData();
}
