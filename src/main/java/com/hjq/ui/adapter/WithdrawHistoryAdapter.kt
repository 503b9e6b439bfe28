package com.hjq.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.WithdrawHistoryItemBinding
import app.common.ClientInfo
import com.hjq.bean.OrderBean
import com.hjq.http.mainfun.MainFun
import com.hjq.util.TransferUtil
import com.hjq.util.Utils

/**
 * The withdraw orders, one row each: id (with a copy button), money, state, time and channel.
 */
class WithdrawHistoryAdapter(private val context: Context, private val orders: MutableList<OrderBean>) :
    RecyclerView.Adapter<WithdrawHistoryAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(order: OrderBean, position: Int)
    }

    class Holder(val binding: WithdrawHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(WithdrawHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        val binding = holder.binding
        val currency = order.currencyCode.ifEmpty { TransferUtil.getMonetaryUnit() }
        binding.orderId.text = order.orderId
        binding.orderMoney.text = currency + MainFun.getInstance().getMoneyByFormat(order.moneyNumber, false)
        binding.orderState.setText(order.orderState.strId)
        binding.orderState.setTextColor(order.orderState.color)
        binding.orderTime.text = order.time
        Utils.setChannelIcon(binding.channelIcon, order.channel)
        binding.copyOrderId.setOnClickListener { ClientInfo.copyToClipboard(context, order.orderId) }
        binding.root.setOnClickListener { listener?.onItemClick(order, holder.bindingAdapterPosition) }
    }
}
