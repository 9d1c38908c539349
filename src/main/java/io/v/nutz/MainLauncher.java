/*
 * Starts the back end with NutzBoot. Once the app is up, NbApp fetches this bean, whose init hands
 * the app's Ioc to AppIocUtil; it also provides the baseService bean that FileService injects.
 */
package io.v.nutz;

import cn.wizzer.framework.base.service.BaseService;
import cn.wizzer.framework.base.service.BaseServiceImpl;

import io.v.nutz.base.utils.AppIocUtil;

import org.nutz.boot.NbApp;
import org.nutz.dao.Dao;
import org.nutz.ioc.Ioc;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean(create = "init")
public class MainLauncher {
	@Inject("refer:$ioc")
	private Ioc ioc;

	public void init() {
		AppIocUtil.setIoc(ioc);
	}

	@IocBean
	public BaseService baseService(Dao dao) {
		return new BaseServiceImpl(dao);
	}

	public static void main(String[] args) {
		new NbApp().setArgs(args).run();
	}
}
