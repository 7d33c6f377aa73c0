/*
 * Collects chat messages with the tokens used, source document names and a success flag. Messages
 * are appended one by one, then getSafeMessage compares their total content length with a limit
 * and cuts from the end, recording the overflow in exceedChars.
 */
package com.example.customeracquisition.openai.bo.msg;

import com.example.customeracquisition.openai.completion.chat.ChatMessage;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
public class ChatMessageBuilder implements Serializable {

    private boolean success;

    private List<ChatMessage> messages;
    private int useToken;
    private Set<String> docNames;

    public void appendMessage(ChatMessage message) {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        messages.add(message);
    }

    private int exceedChars;

    private boolean unknownResearch;

    /**
     * Throws a NullPointerException if no message list was ever set.
     */
    public int getCharsTotal() {
        int sum = 0;
        for (ChatMessage message : messages) {
            sum += message.getStrContent().length();
        }
        return sum;
    }



    /**
     * Treats maxTokens as a character budget; null or non-positive returns the list unchanged.
     * Otherwise it trims a copy from the end. Example: lengths 50, 30, 10 with limit 70 give
     * excess 20; the 10 is dropped, leaving excess 10, then the 30 keeps its first 20 characters.
     */
    public List<ChatMessage> getSafeMessage(Integer maxTokens) {
        if (maxTokens == null || maxTokens <= 0) {
            return messages;
        }

        int charsTotal = getCharsTotal();

        if (charsTotal <= maxTokens) {

            return messages;
        }

        // Written only when trimming is needed, so otherwise it keeps any earlier value.
        exceedChars = charsTotal - maxTokens;


        // Copying leaves the builder's own list untouched by the removals below.
        List<ChatMessage> safeMessages = new ArrayList<>(messages);


        while (charsTotal > maxTokens) {
            ChatMessage lastMessage = safeMessages.get(safeMessages.size() - 1);


            int toDeleteCharLength = lastMessage.getStrContent().length();
            //最后一句不超过超出的字数,整句删除
            if (toDeleteCharLength <= charsTotal - maxTokens) {
                safeMessages.remove(safeMessages.size() - 1);
                charsTotal = charsTotal - toDeleteCharLength;
            } else {
                //保留这句,只删除尾部超出的部分
                String str = lastMessage.getStrContent().substring(0, toDeleteCharLength - (charsTotal - maxTokens));
                safeMessages.set(safeMessages.size() - 1, new ChatMessage(lastMessage.getRole(), str));
                charsTotal = maxTokens;
            }
        }


        return safeMessages;

    }
}
