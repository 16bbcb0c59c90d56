// Stand-in for Program AB (org.alicebot.ab.Chat): answers each sentence of the input from the bot's AIML.
package org.alicebot.ab;

import java.util.ArrayList;
import java.util.List;

public class Chat {

    private final Bot bot;

    public Chat(Bot bot) {
        this.bot = bot;
    }

    /**
     * No conversation history or predicates are kept here, unlike Program AB's Chat, so that,
     * topic and get find nothing.
     */
    public String multisentenceRespond(String request) {
        List<String> answers = new ArrayList<String>();
        for (String sentence : request.split("[.!?]")) {
            String words = Bot.words(sentence);
            if (words.isEmpty()) {
                continue;
            }
            String answer = bot.respond(words);
            answers.add(answer == null ? "I have no answer for that." : answer);
        }
        if (answers.isEmpty()) {
            return "I have no answer for that.";
        }
        return String.join(" ", answers);
    }
}
