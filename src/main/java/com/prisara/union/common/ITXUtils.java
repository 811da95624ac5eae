/*
 * Converts between the union SDK's entities and the BG SDK's.
 */
package com.prisara.union.common;

import com.bg.sdk.login.BGLoginInfo;
import com.bg.sdk.pay.BGOrderInfo;
import com.bg.sdk.report.BGDataEntity;
import com.prisara.union.entity.ITXDataEntity;
import com.prisara.union.entity.ITXLoginEntity;
import com.prisara.union.entity.ITXOrderEntity;

public class ITXUtils {

    /**
     * Only the user id and authorize code are kept; a null loginInfo throws NullPointerException,
     * as does a null entity in the other two methods.
     */
    public static ITXLoginEntity entityExchange(BGLoginInfo loginInfo) {
        return new ITXLoginEntity(loginInfo.getUserId(), loginInfo.getAuthorizeCode());
    }

    /**
     * Copies eight fields into a new BGOrderInfo. Money, in fen, passes unchanged, and values the
     * entity holds without a getter, such as serverName, are not carried.
     */
    public static BGOrderInfo entityExchange(ITXOrderEntity orderEntity) {
        BGOrderInfo orderInfo = new BGOrderInfo();
        orderInfo.setMoney(orderEntity.getMoney());
        orderInfo.setProductName(orderEntity.getProductName());
        orderInfo.setTradeNo(orderEntity.getTradeNo());
        orderInfo.setCustom(orderEntity.getCustom());
        orderInfo.setRoleLevel(orderEntity.getRoleLevel());
        orderInfo.setRoleName(orderEntity.getRoleName());
        orderInfo.setRoleId(orderEntity.getRoleId());
        orderInfo.setServerId(orderEntity.getServerId());
        return orderInfo;
    }

    /**
     * Builds the BG report through chained setters, carrying the data type and five role and
     * server fields; ITXDefaultChannel.reportData sends the result.
     */
    public static BGDataEntity entityExchange(ITXDataEntity dataEntity) {
        return BGDataEntity.create()
                .setDataType(dataEntity.getDataType())
                .setRoleId(dataEntity.getRoleId())
                .setRoleName(dataEntity.getRoleName())
                .setRoleLevel(dataEntity.getRoleLevel())
                .setServerId(dataEntity.getServerId())
                .setServerName(dataEntity.getServerName());
    }
}
