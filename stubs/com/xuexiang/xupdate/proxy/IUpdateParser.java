// Stand-in for XUpdate's reply parser, which the app implements.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser { UpdateEntity parseJson(String json) throws Exception; }
