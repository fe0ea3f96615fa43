package com.obmetra.shoppingguide.network;

import com.obmetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.obmetra.shoppingguide.network.bean.ResponseData;
import com.obmetra.shoppingguide.page.goods.bean.Goods;
import com.obmetra.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.obmetra.shoppingguide.page.index.nine.bean.NineIndex;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 接口路由由参数 r 指定
 */
public interface ShopApi {

    /** r=list/cates */
    @GET(".")
    Observable<ResponseCategoryProNew> getCategories(@QueryMap Map<String, String> params);

    /** r=search/hot */
    @GET(".")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getHotSearch(@QueryMap Map<String, String> params);

    /** r=goods/list, tag */
    @GET(".")
    Observable<ResponseData<List<Goods>>> getGoodsList(@QueryMap Map<String, String> params);

    /** r=nine/index */
    @GET(".")
    Observable<ResponseData<NineIndex>> getNineIndex(@QueryMap Map<String, String> params);

    /** r=collect/list, token */
    @GET(".")
    Observable<ResponseData<List<Goods>>> getCollectList(@QueryMap Map<String, String> params);

    /** r=collect/delete, token, ids */
    @GET(".")
    Observable<ResponseData<List<Goods>>> deleteCollect(@QueryMap Map<String, String> params);
}
